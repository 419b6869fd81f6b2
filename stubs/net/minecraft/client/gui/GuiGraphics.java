// Stand-in for Minecraft's GuiGraphics: nothing is rasterized; the text and the last blit's sizes are kept to be read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public int[] blit;

    public void m_280137_(Font font, String text, int x, int y, int color) { texts.add(text); }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureW, int textureH) { blit = new int[] {w, h, textureW, textureH}; }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
}
