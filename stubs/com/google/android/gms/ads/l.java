/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): an interstitial ad. Showing a
 * loaded ad reports opened, then closed; a shown ad is no longer loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class l {
    private String adUnitId;
    private c_2 listener = new c_2() { };
    private boolean loaded;

    public l(Context context) {
    }

    /** unit id */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load */
    public void a(e_2 request) {
        request.load(adUnitId, () -> {
            loaded = true;
            listener.a();
        }, code -> listener.a(new m(code, "Invalid request")));
    }

    /** listener */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** show */
    public void a() {
        if (!loaded) return;
        loaded = false;
        listener.b();
        listener.c();
    }
}
