package model;

import app.model.Alarm;

/** Another name for Alarm.AlarmNotifier's sync-event log: post is its saveRealLog. */
public final class CoupleEvent {

    private CoupleEvent() {
    }

    public static void post(long type, long etc3, String etc1, String etc2) {
        Alarm.AlarmNotifier.saveRealLog(type, etc3, etc1, etc2);
    }
}
