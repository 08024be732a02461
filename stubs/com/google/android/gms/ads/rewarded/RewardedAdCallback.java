/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad's show callback.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onRewardedAdClosed() {
    }
}
