/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad's load callback.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
