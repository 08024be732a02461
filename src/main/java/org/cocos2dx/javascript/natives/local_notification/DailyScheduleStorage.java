/*
 * Keeps repeating daily notification schedules in a private SharedPreferences file so they can be
 * read back later. Each schedule is one string set keyed by its notification id. saveDailyTrigger
 * writes each field as a "name:value" string, removeDailyTrigger deletes the key, and
 * loadAllDailyTrigger parses every stored set back into a DailyTrigger. LocalNotification saves an
 * entry only for repeating daily schedules and removes the entry on cancel.
 */
package org.cocos2dx.javascript.natives.local_notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DailyScheduleStorage {

    private static final String TAG              = "DailyScheduleStorage";
    private static final String SHARED_PREF_KEY  = "DailyScheduleStorage";

    private static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Builds one DailyTrigger per stored key, in whatever order getAll returns them. A field
     * missing from a set stays 0 or null.
     */
    public static List<DailyTrigger> loadAllDailyTrigger(Context context) {
        Log.d(TAG, "loadAllDailyTrigger");
        Map<String, ?> schedules = getSharedPref(context).getAll();
        List<DailyTrigger> dailyTriggers = new ArrayList<>();
        for (Map.Entry<String, ?> entry : schedules.entrySet()) {
            if (entry == null) { continue; }
            DailyTrigger dailyTrigger = new DailyTrigger();
            // Set elements have no order, so each field is recognised by its prefix rather than
            // its position.
            Object[] objects = ((HashSet<?>)entry.getValue()).toArray();
            for (Object object : objects) {
                String value = object.toString();
                // Only the first ':' ends the field name, so the text may hold ':' or be empty.
                String[] splits = value.split(":", 2);
                // A string with no ':' drops the whole entry rather than keeping a partly filled
                // trigger.
                if (splits.length != 2) {
                    dailyTrigger = null;
                    break;
                }
                String fieldValue = splits[1];
                // A non-numeric id, hour or minute makes parseInt throw out of this method.
                // Strings with unknown prefixes are skipped.
                if (value.startsWith("id:")) {
                    dailyTrigger.notificationId = Integer.parseInt(fieldValue);
                } else if (value.startsWith("title:")) {
                    dailyTrigger.title = fieldValue;
                } else if (value.startsWith("body:")) {
                    dailyTrigger.body = fieldValue;
                } else if (value.startsWith("hour:")) {
                    dailyTrigger.hour = Integer.parseInt(fieldValue);
                } else if (value.startsWith("minute:")) {
                    dailyTrigger.minute= Integer.parseInt(fieldValue);
                }
            }
            if (dailyTrigger != null) {
                dailyTriggers.add(dailyTrigger);
                Log.d(TAG, String.format("loadDailyTrigger: %d, %s, %s, %d, %d", dailyTrigger.notificationId, dailyTrigger.title, dailyTrigger.body, dailyTrigger.hour, dailyTrigger.minute));
            }
        }
        return dailyTriggers;
    }

    /**
     * Does nothing if no entry exists for the id.
     */
    static void removeDailyTrigger(Context context, int notificationId) {
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.remove(String.valueOf(notificationId));
        editor.apply();
    }

    /**
     * The key is the id, so saving again with the same id replaces the earlier set. For example,
     * id 3 at 8:30 is stored under "3" as {"id:3", "title:…", "body:…", "hour:8", "minute:30"}.
     * apply() writes the change to disk asynchronously.
     */
    static void saveDailyTrigger(Context context, int notificationId, String title, String body, int hour, int minute) {
        Log.d(TAG, String.format("Saved daily trigger: %d, %s, %s, %d, %d", notificationId, title, body, hour, minute));
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        Set<String> values = new HashSet<>(Arrays.asList(
                "id:" + String.valueOf(notificationId),
                "title:" + title,
                "body:" + body,
                "hour:" + String.valueOf(hour),
                "minute:" + String.valueOf(minute)
        ));
        editor.putStringSet(String.valueOf(notificationId), values);
        editor.apply();
    }

    /**
     * In-memory form of one stored schedule, filled field by field during loading.
     */
    static class DailyTrigger {
        int notificationId;
        String title;
        String body;
        int hour;
        int minute;
    }
}
