/*
 * Completion callback that copies the dialog's current input into a ScheduleItem, passes the item
 * to the dialog's onScheduleChanged with 0 as the first argument, and then dismisses the dialog.
 * The incoming argument is only cast to Void and otherwise ignored.
 */
package calendar;

import com.jallavo.android.luvda.main.MainActivity;

import app.model.ScheduleItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsApplier extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ScheduleItem settings;
    public final String name;
    public final AddEventDialog fragment;
    public final long selected;
    public final String tag;

    public SettingsApplier(ScheduleItem settings,
                    String name,
                    AddEventDialog fragment,
                    long selected,
                    String tag) {

        super(1);
        this.settings = settings;
        this.name = name;
        this.fragment = fragment;
        this.selected = selected;
        this.tag = tag;
    }

    @Override
    public final Unit invoke(Object object) {
        Void v = (Void) object;

        ScheduleItem settings = this.settings;
        String name = this.name;
        settings.title = name;

        settings.sdaytime = fragment.startDate;
        settings.edaytime = fragment.endDate;

        String timeRange = fragment.timeRange;
        settings.timestr = timeRange;

        String id = "ALL";
        // Only selected == 0 ties the schedule to the current user id; any other value, such as 1,
        // stores "ALL".
        if (selected == 0) {
            id = MainActivity.Companion.getUserId();
        }

        settings.memberId = id;

        String memo = tag;

        settings.memo = memo;

        // The callback receives the item before dismiss(), so the dialog is still open while it
        // runs.
        fragment.onScheduleChanged.invoke(0, settings);
        fragment.dismiss();

        return Unit.INSTANCE;
    }
}
