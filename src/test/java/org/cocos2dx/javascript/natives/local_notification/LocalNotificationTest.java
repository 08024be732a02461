/*
 * Launches the activity and reads the alarm manager's shadow to see what LocalNotification
 * schedules. Alarms are fired by sending their PendingIntent and idling the main looper, so the
 * receiver posts the notification. Daily triggers that repeat are also written to
 * DailyScheduleStorage, which is what BootReceiver reads to schedule them again after a reboot.
 */
package org.cocos2dx.javascript.natives.local_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private Context context;
    private ShadowAlarmManager alarms;

    @Before
    public void launch() {
        context = Robolectric.buildActivity(AppActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the notification posted under the given id, or null if none was posted.
     */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, int id) throws Exception {
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static List<Integer> storedIds(Context context) {
        List<Integer> ids = new ArrayList<>();
        for (DailyScheduleStorage.DailyTrigger trigger : DailyScheduleStorage.loadAllDailyTrigger(context)) {
            ids.add(trigger.notificationId);
        }
        return ids;
    }

    @Test
    public void triggerAfterSchedulesAnAlarmWhoseBroadcastPostsTheNotification() throws Exception {
        LocalNotification.triggerAfter(3, "Come back", "Your puzzle waits", 60, false);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // The delay is in seconds: 60 becomes 60,000 ms after the elapsed clock. The assertion is
        // exact, so no time passes here between scheduling and reading the clock.
        assertEquals(SystemClock.elapsedRealtime() + 60_000, alarm.triggerAtTime);

        Notification notification = fire(alarm, 3);
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your puzzle waits", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("CHANEL_NOTIFICATION", notification.getChannelId());
    }

    @Test
    public void anEmptyOrDefaultBodyTakesAMessageWithTheTitle() throws Exception {
        List<String> messages = new ArrayList<>();
        // Each message is a format string filled with the title.
        for (String message : ConstantNotification.MESSAGES) {
            messages.add(String.format(message, "Puzzle"));
        }
        // Both "Default" and an empty body are replaced by one of these messages. Which one is not
        // fixed, so the test only checks membership.
        LocalNotification.triggerAfter(1, "Puzzle", "Default", 10, false);
        String body = fire(alarms.peekNextScheduledAlarm(), 1).extras.getString(Notification.EXTRA_TEXT);
        assertTrue(body, messages.contains(body));
        LocalNotification.triggerAfter(2, "Puzzle", "", 5, false);
        body = fire(alarms.peekNextScheduledAlarm(), 2).extras.getString(Notification.EXTRA_TEXT);
        assertTrue(body, messages.contains(body));
    }

    @Test
    public void aDailyTimeThatHasPassedMovesToTomorrow() {
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        // A time an hour ago has already passed today, so it fires one INTERVAL_DAY later. At
        // 00:30, for example, the hour ago is 23:30 of the day before, and adding a day gives
        // 23:30 today, still ahead.
        LocalNotification.triggerDaily(4, "t", "b", hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE), false);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(hourAgo.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarm.triggerAtTime, 5_000);

        Calendar inAnHour = Calendar.getInstance();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        LocalNotification.triggerDaily(4, "t", "b", inAnHour.get(Calendar.HOUR_OF_DAY), inAnHour.get(Calendar.MINUTE), false);
        // A time still ahead today is kept as it is. Both checks allow 5 s.
        assertEquals(inAnHour.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime, 5_000);
    }

    @Test
    public void onlyRepeatingDailyTriggersAreStoredAndCancelDropsAlarmAndStoredTrigger() {
        LocalNotification.triggerDaily(5, "t", "b", 8, 0, false);
        LocalNotification.triggerDaily(6, "t", "b", 9, 30, true);
        // Only trigger 6, which repeats, is stored. Trigger 5, which does not repeat, is only
        // scheduled.
        assertEquals(List.of(6), storedIds(context));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(1).interval);

        // Cancelling removes both the alarm and the stored trigger, leaving only trigger 5's
        // alarm.
        LocalNotification.cancel(6);
        assertEquals(List.of(), storedIds(context));
        assertEquals(1, alarms.getScheduledAlarms().size());
        LocalNotification.cancelAll();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void afterARebootStoredDailyTriggersAreScheduledAgainWithTheirText() throws Exception {
        // Trigger 7 has an empty body and trigger 8 has a title with a colon, so the stored text
        // must come back unchanged.
        LocalNotification.triggerDaily(7, "Daily", "", 20, 15, true);
        LocalNotification.triggerDaily(8, "Note: colon", "Play today", 20, 15, true);
        // Cancelling every alarm leaves only the stored triggers, as after a reboot.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }

        // BootReceiver reads the stored triggers and schedules each one again, but only once the
        // looper has been idled.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(15, at.get(Calendar.MINUTE));
            // Each rescheduled alarm repeats daily at 20:15, and firing it posts its notification.
            alarm.operation.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager posted = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Daily", shadowOf(posted).getNotification(7).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Note: colon", shadowOf(posted).getNotification(8).extras.getString(Notification.EXTRA_TITLE));
    }
}
