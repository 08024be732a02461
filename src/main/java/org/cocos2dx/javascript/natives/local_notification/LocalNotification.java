/*
 * Schedules local notifications with AlarmManager and shows them when the alarm broadcast comes
 * back to this receiver. triggerAfter and triggerDaily build the Notification in advance and put
 * it, with its id, into an Intent. They register that Intent through a PendingIntent whose request
 * code is the notification id, so a later schedule with the same id replaces the earlier one.
 * onReceive creates the channel if needed and posts the carried notification under that id.
 * Repeating daily schedules are also saved in DailyScheduleStorage, and cancel removes both the
 * alarm and that record.
 */
package org.cocos2dx.javascript.natives.local_notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import game.sudoku.wood.woody.puzzle.block.cube.fill.squares.free.fun.offline.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalNotification extends BroadcastReceiver {

    private static final String TAG                         = "LocalNotification";
    private static final String EXTRA_INTENT_NOTIFICATION = "NOTIFICATION";
    private static final String EXTRA_INTENT_NOTIFICATION_ID = "NOTIFICATION_ID";
    /**
     * cancelAll only covers ids 0 through 19.
     */
    private static final int MAX_ID_NOTI = 20;

    private final static String CHANNEL_ID = "CHANEL_NOTIFICATION";

    private static void scheduleTriggerAfter(Context context, Notification notification, int notificationId, long seconds, boolean isRepeat) {
        Intent intent = new Intent(context, LocalNotification.class);
        intent.putExtra(EXTRA_INTENT_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_INTENT_NOTIFICATION, notification);

        // With FLAG_UPDATE_CURRENT, the same id reuses the existing PendingIntent and replaces its
        // extras with the new notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // The alarm counts time since boot, so wall-clock changes do not move it. For example,
        // seconds = 60 fires 60000 ms from now and, if repeating, every 60000 ms after that.
        long futureActive = SystemClock.elapsedRealtime() + (seconds * 1000);
        long intervals = seconds * 1000;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (isRepeat) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureActive, intervals, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureActive, pendingIntent);
        }
    }

    private static void scheduleTriggerDaily(Context context, Notification notification, int notificationId, int hour, int minute, boolean isRepeat) {
        Intent intent = new Intent(context, LocalNotification.class);
        intent.putExtra(EXTRA_INTENT_NOTIFICATION_ID, notificationId);
        intent.putExtra(EXTRA_INTENT_NOTIFICATION, notification);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,notificationId, intent,PendingIntent.FLAG_UPDATE_CURRENT );

        long now = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(now);
        // Seconds and milliseconds keep their values from now. At 21:00 with hour 8 and minute 30,
        // today's 08:30 has already passed, so the next step moves the alarm to 08:30 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // A time equal to now also counts as past, so the first alarm always falls later than now.
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.HOUR_OF_DAY, 24);
        }
        long timeInMili = calendar.getTimeInMillis();
        Log.d(TAG, String.format("Schedule daily at mili: %o, %o", timeInMili, now));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (isRepeat) {
            // After the first alarm, it repeats every INTERVAL_DAY (24 hours) of wall-clock time.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, timeInMili, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMili, pendingIntent);
        }
    }

    private static Notification createNotification(Context context, String title, String body) {
        Intent notificationIntent = new Intent(context, AppActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tapping the notification opens AppActivity in a fresh task. Every notification uses
        // request code 0 for this intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);


        // Matching ignores case. With 9 messages, max is 8 and nextInt(9) returns 0 to 8, so any
        // message can be chosen.
        if (body.isEmpty() || body.toLowerCase().equals("default")) {
            int min = 0;
            int max = ConstantNotification.MESSAGES.length -1;
            int random = new Random().nextInt((max - min) + 1) + min;
            body = String.format(ConstantNotification.MESSAGES[random], title);
        }

        // CHANNEL_ID must match the channel that onReceive creates, or the notification is not
        // shown on API 26 and later.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
                .build();
    }

    public static void triggerAfter(int notificationId, String title, String body, long seconds, boolean isRepeat) {
        Log.d(TAG, String.format("triggerAfter: %d, %s, %s, %o", notificationId, title, body, seconds));

        Context context = Cocos2dxActivity.getContext();
        Notification notification = createNotification(context, title, body);
        scheduleTriggerAfter(context, notification, notificationId, seconds, isRepeat);
    }

    public static void triggerDaily(int notificationId, String title, String body, int hour, int minute, boolean isRepeat) {
        Log.d(TAG, String.format("triggerDaily: %d, %s, %s, %d, %d", notificationId, title, body, hour, minute));
        triggerDailyWithContext(notificationId, title, body, hour, minute, isRepeat,
                Cocos2dxActivity.getContext());
    }

    /**
     * Returns without scheduling or saving when context is null. Only repeating schedules are
     * saved, so a one-shot daily alarm leaves no stored record.
     */
    public static void triggerDailyWithContext(int notificationId, String title, String body, int hour, int minute, boolean isRepeat, Context context) {
        if (context == null) {
            Log.w(TAG, "triggerDailyWithContext, context is NULL");
            return;
        }
        Notification notification = createNotification(context, title, body);
        scheduleTriggerDaily(context, notification, notificationId, hour, minute, isRepeat);
        if (isRepeat) {
            DailyScheduleStorage.saveDailyTrigger(context, notificationId, title, body, hour, minute);
        }
    }

    public static void cancel(int notificationId) {
        Context context = Cocos2dxActivity.getContext();
        // PendingIntent matching ignores extras, so a bare Intent to this class with the same
        // request code finds the scheduled one. FLAG_CANCEL_CURRENT also cancels that
        // PendingIntent itself.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, new Intent(context, LocalNotification.class),PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // The stored record is removed even for ids scheduled only through triggerAfter. This has
        // no effect when no record exists.
        DailyScheduleStorage.removeDailyTrigger(context, notificationId);
    }

    public static void cancelAll() {
        for (int i = 0; i < MAX_ID_NOTI; i++) {
            cancel(i);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Creates the notification channel if missing and posts the notification; API 26+ only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // The channel is created only once. Later calls find it and leave its existing
            // settings in place.
            NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (channel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                channel = new NotificationChannel(CHANNEL_ID, "local_notification", importance);
                channel.setDescription("Local Notification");
                notificationManager.createNotificationChannel(channel);
            }

            Notification notification = intent.getParcelableExtra(EXTRA_INTENT_NOTIFICATION);
            // The id falls back to 0 if the extra is missing. Posting with an id that is already
            // shown replaces that notification.
            int notificationId = intent.getIntExtra(EXTRA_INTENT_NOTIFICATION_ID, 0);
            Log.d(TAG, String.format("on receive local notification: %d", notificationId));

            notificationManager.notify(notificationId, notification);
        }
    }
}
