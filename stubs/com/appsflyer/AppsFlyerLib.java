/*
 * Stand-in for the AppsFlyer SDK (not part of this build; no attribution service here): tracking
 * reports the install as organic, and events are logged.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        listener = conversionListener;
    }

    public void startTracking(Application application) {
        Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        // This reports at once, with only af_status; the real SDK reports later with fuller data.
        listener.onConversionDataSuccess(conversionData);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
    }
}
