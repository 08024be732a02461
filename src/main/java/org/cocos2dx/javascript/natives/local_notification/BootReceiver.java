package org.cocos2dx.javascript.natives.local_notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot: on BOOT_COMPLETED every stored daily trigger is scheduled again.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This uses the receiver's context, because no activity need be running at boot. Passing
        // true keeps each trigger repeating daily and stored for the next boot.
        for (DailyScheduleStorage.DailyTrigger trigger : DailyScheduleStorage.loadAllDailyTrigger(context)) {
            LocalNotification.triggerDailyWithContext(trigger.notificationId, trigger.title, trigger.body,
                    trigger.hour, trigger.minute, true, context);
        }
    }
}
