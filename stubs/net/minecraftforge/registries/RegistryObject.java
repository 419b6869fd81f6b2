// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads map each get; Forge caches.
 */
public record RegistryObject<T>(ResourceLocation location, Map<ResourceLocation, ?> registry) {
    @SuppressWarnings("unchecked")
    public T get() { return (T) Objects.requireNonNull(registry.get(location), () -> "Registry Object not present: " + location); }
}
