/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad. Showing a loaded ad
 * reports opened, reward earned, then closed; a shown ad is no longer loaded.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    static final int ERROR_NOT_READY = 3;
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        request.load(adUnitId, () -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        }, callback::onRewardedAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(ERROR_NOT_READY);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        // Every show earns the reward here; the real ad grants it only when the user watches
        // enough.
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
