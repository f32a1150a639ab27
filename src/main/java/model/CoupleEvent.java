package model;

/** Another name for app.model.Alarm.AlarmNotifier, which posts the couple's sync events. */
public final class CoupleEvent extends app.model.Alarm.AlarmNotifier {

    private CoupleEvent() {
    }
}
