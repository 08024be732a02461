/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a banner size in dp; a width of 0
 * spans the screen.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class f_2 {
    /** banner */
    public static final f_2 a = new f_2(320, 50);
    /** large banner */
    public static final f_2 c = new f_2(320, 100);
    /** smart banner */
    public static final f_2 g = new f_2(0, 50);

    final int width;
    final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** adaptive banner of the given width */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
