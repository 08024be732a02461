/*
 * Forwards analytics events from the script side to the AppsFlyer SDK, using the application
 * context from Cocos2dxActivity. trackEvent first turns a JSON object string into a map of
 * parameters. trackEventNameOnly sends only the event name and passes a null map.
 */
package org.cocos2dx.javascript.natives.appsflyer;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsflyerHelper {
    private static final String TAG = "AppsflyerHelper";
    public static void trackEvent(String eventName, String paramsJson) {
        Map<String, Object> params = new HashMap<>();

        // paramsJson must not be null. An empty string skips parsing, so the event goes out with
        // an empty map. Each value is read with getString, so the map holds only String values. On
        // a JSONException the stack trace is printed and the event is still sent with the keys
        // added before the error.
        if (!paramsJson.isEmpty()) {
            try {
                JSONObject paramObj = new JSONObject(paramsJson);
                Iterator<String> keys = paramObj.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    Log.d(TAG, String.format("Log event %s, add param %s=%s", eventName, key, paramObj.getString(key)));
                    params.put(key, paramObj.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AppsFlyerLib.getInstance().trackEvent(Cocos2dxActivity.getContext(), eventName, params);
    }
    public static void trackEventNameOnly(String eventName) {
        Log.d(TAG, String.format("Log event %s", eventName));
        AppsFlyerLib.getInstance().trackEvent(Cocos2dxActivity.getContext(), eventName, null);
    }
}
