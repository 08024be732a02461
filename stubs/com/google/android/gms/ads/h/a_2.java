/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad's reward.
 */
package com.google.android.gms.ads.h;

public class a_2 {
}
