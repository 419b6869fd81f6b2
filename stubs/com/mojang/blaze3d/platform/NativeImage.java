// Stand-in for Minecraft's NativeImage: ABGR pixels in an int array.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean calloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int m_84982_() { return width; }
    public int m_85084_() { return height; }
    /**
     * Unchecked here: x past the width reads the next row; Minecraft throws.
     */
    public int m_84985_(int x, int y) { return pixels[y * width + x]; }
    public void m_84988_(int x, int y, int abgr) { pixels[y * width + x] = abgr; }

    public void m_84997_(int x, int y, int w, int h, int abgr) {
        for (int row = y; row < y + h; row++) {
            for (int column = x; column < x + w; column++) m_84988_(column, row, abgr);
        }
    }

    @Override
    public void close() { pixels = null; }
}
