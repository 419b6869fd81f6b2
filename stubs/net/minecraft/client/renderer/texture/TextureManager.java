// Stand-in for Minecraft's TextureManager: the registered textures.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();
    private int registered;

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        // One counter for all names here; Minecraft numbers each name separately.
        ResourceLocation location = new ResourceLocation("minecraft", "dynamic/" + name + "_" + ++registered);
        textures.put(location, texture);
        return location;
    }

    public void m_118513_(ResourceLocation location) { textures.remove(location); }
}
