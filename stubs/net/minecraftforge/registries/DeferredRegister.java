// Stand-in for Forge's DeferredRegister: it fills its registry when the mod bus posts that registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public record DeferredRegister<T>(Map<ResourceLocation, T> registry, String modid, Map<ResourceLocation, Supplier<? extends T>> entries) {
    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String modid) {
        return new DeferredRegister<>(registry, modid, new LinkedHashMap<>());
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation location = new ResourceLocation(modid, name);
        // A repeated name replaces the earlier entry here; Forge throws IllegalArgumentException.
        entries.put(location, supplier);
        return new RegistryObject<>(location, registry);
    }

    public void register(IEventBus bus) {
        bus.addListener(event -> {
            if (event == registry) entries.forEach((location, supplier) -> registry.put(location, supplier.get()));
        });
    }
}
