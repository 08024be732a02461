/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): initialisation, reported later on
 * the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class o {
    public static void a(Context context, com.google.android.gms.ads.e.c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new com.google.android.gms.ads.e.b()));
    }
}
