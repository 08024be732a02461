/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): an ad's listener. Each event does
 * nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class c_2 {
    /** loaded */
    public void a() {
    }

    /** failed to load */
    public void a(m error) {
    }

    /** opened */
    public void b() {
    }

    /** closed */
    public void c() {
    }

    /** left the application */
    public void d() {
    }

    /** clicked */
    public void e() {
    }
}
