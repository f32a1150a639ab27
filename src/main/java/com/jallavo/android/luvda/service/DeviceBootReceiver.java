/*
 * Re-creates the app's scheduled alarms after the device restarts, calling the event alarm
 * scheduler and then the wise scheduler.
 */
package com.jallavo.android.luvda.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallavo.android.luvda.setting.EventAlarmActivity;
import com.jallavo.android.luvda.setting.WiseActivity;

import java.util.Objects;

public final class DeviceBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or context, or any action other than BOOT_COMPLETED, leaves both schedules
        // untouched.
        if (Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED") && context != null) {
            EventAlarmActivity.AlarmScheduler.scheduleAlarm(context);
            WiseActivity.WiseScheduler.scheduleAlarm(context);
        }
    }
}
