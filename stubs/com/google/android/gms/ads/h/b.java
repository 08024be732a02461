/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad. Showing a loaded ad
 * reports opened, reward earned, then closed; a shown ad is no longer loaded.
 */
package com.google.android.gms.ads.h;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.e_2;

public class b {
    static final int ERROR_NOT_READY = 3;
    private final String adUnitId;
    private boolean loaded;

    public b(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load */
    public void a(e_2 request, d callback) {
        request.load(adUnitId, () -> {
            loaded = true;
            callback.a();
        }, callback::a);
    }

    /** loaded */
    public boolean a() {
        return loaded;
    }

    /** show */
    public void a(Activity activity, c callback) {
        if (!loaded) {
            callback.a(ERROR_NOT_READY);
            return;
        }
        loaded = false;
        callback.a();
        callback.a(new a_2());
        callback.b();
    }
}
