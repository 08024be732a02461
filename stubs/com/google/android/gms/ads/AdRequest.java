/*
 * Stand-in for the Google Mobile Ads SDK (no ad service here): an ad request. A load reports later
 * on the main looper, never inside the load call: an empty unit id fails with code 1, any other
 * unit loads.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdRequest {
    static final int ERROR_INVALID_REQUEST = 1;

    public void load(String adUnitId, Runnable loaded, IntConsumer failed) {
        boolean valid = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) loaded.run();
            else failed.accept(ERROR_INVALID_REQUEST);
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
