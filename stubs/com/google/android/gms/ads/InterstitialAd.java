/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): an interstitial ad. Showing a
 * loaded ad reports opened, then closed; a shown ad is no longer loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, code -> listener.onAdFailedToLoad(new LoadAdError(code, "Invalid request")));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onAdOpened();
        // This closes at once; the real ad reports closed only when the user dismisses it.
        listener.onAdClosed();
    }
}
