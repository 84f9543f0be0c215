/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad service, just enough for the
 * app's code to run. See README.md.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
