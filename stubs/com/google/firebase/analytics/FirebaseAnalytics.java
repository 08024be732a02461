/*
 * Stand-in for Firebase Analytics (not served as a plain jar; no analytics service here): an
 * event is logged with its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Real Firebase would upload the event; here it is only logged.
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
