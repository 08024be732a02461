/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): a rewarded ad's load callback.
 */
package com.google.android.gms.ads.h;

public abstract class d {
    /** loaded */
    public void a() {
    }

    /** failed to load */
    public void a(int errorCode) {
    }
}
