// Stand-in: AdMob's AdSize; h is BANNER (320x50).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize h = new AdSize(320, 50);
    public static final AdSize BANNER = h;

    final int width;
    final int height;

    /**
     * Takes any size, unlike AdMob's AdSize, which throws IllegalArgumentException for invalid
     * negative dimensions.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
