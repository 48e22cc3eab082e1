// Stand-in for Blaze3D's NativeImage: an ARGB pixel array in memory.
package com.mojang.blaze3d.platform;

public final class NativeImage {
    private final int width;
    private final int[] pixels;

    /**
     * useCalloc is ignored and the pixels are a Java array, where Blaze3D allocates native memory.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public void setPixel(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }
}
