/*
 * Logs analytics events through Firebase Analytics, copying parameters from a JSON object string
 * into a Bundle as strings. init must run first to store the shared FirebaseAnalytics instance.
 * Until it does, logEvent only logs a warning and drops the event.
 */
package org.cocos2dx.javascript.natives.firebase.analytic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAnalytic {
    private static final String TAG = "FirebaseAnalytic";

    /**
     * Set by init and read by every logEvent call; null means init has not run.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logEvent(String eventName, String paramsJson) {
        if (mFirebaseAnalytics == null) {
            Log.w(TAG, "Make share call init first");
            return;
        }
        Bundle bundle = new Bundle();

        // An empty string sends the event with an empty Bundle. A parse error keeps the keys
        // already added, and the event is still logged.
        if (!paramsJson.isEmpty()) {
            try {
                JSONObject paramObj = new JSONObject(paramsJson);
                Iterator<String> keys = paramObj.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    Log.d(TAG, String.format("Log event %s, add param %s=%s", eventName, key, paramObj.getString(key)));
                    bundle.putString(key, paramObj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
