/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a banner size in dp; a width of 0
 * spans the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize SMART_BANNER = new AdSize(0, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** adaptive banner of the given width */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The height is always 50 here; the real SDK derives it from the width and the screen.
        return new AdSize(widthDp, 50);
    }
}
