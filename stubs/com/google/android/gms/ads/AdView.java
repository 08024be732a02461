/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a banner view that takes its ad
 * size as its minimum size and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(size.width * density));
        setMinimumHeight(Math.round(size.height * density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This loads with no size or unit id set; the real view throws IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        request.load(adUnitId, () -> {
            loading = false;
            listener.onAdLoaded();
        }, code -> {
            loading = false;
            listener.onAdFailedToLoad(new LoadAdError(code, "Invalid request"));
        });
    }

    public boolean isLoading() {
        return loading;
    }
}
