package calendar;

import app.model.ScheduleItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * AddEventDialog's onScheduleChanged for the calendar: after a schedule (0) or an event (1) is
 * saved, the calendar is reloaded from the local tables.
 */
public final class AddEventCallback extends Lambda<Unit> implements Function2<Integer, ScheduleItem, Unit> {
    public final CalendarFragment owner;

    public AddEventCallback(CalendarFragment owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Integer kind, ScheduleItem schedule) {
        CalendarFragment.reloadCalendar(owner);
        return Unit.INSTANCE;
    }
}
