/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad's show callback.
 */
package com.google.android.gms.ads.h;

public abstract class c {
    /** opened */
    public void a() {
    }

    /** reward earned */
    public void a(a_2 reward) {
    }

    /** failed to show */
    public void a(int errorCode) {
    }

    /** closed */
    public void b() {
    }
}
