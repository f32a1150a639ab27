/*
 * Callback run with a Void argument. It writes the edited title, the dialog's emoticonIndex and
 * the memo onto the existing EventItem. It also copies the title and emoticon onto the
 * CalendarItem, along with the item's type. It then sends code 1 with null to onScheduleChanged
 * and dismisses the dialog.
 */
package calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.CalendarItem;
import app.model.EventItem;

public final class EventTitleSetter extends Lambda implements hg.Function1 {
    public final EventItem $event;
    public final String $memeo;
    public final CalendarItem $schedule;
    public final String $title;
    public final AddEventDialog this$0;

    public EventTitleSetter(EventItem eventItem, String title, AddEventDialog dialog, String memo, CalendarItem calendarItem) {
        super(1);
        this.$event = eventItem;
        this.$title = title;
        this.this$0 = dialog;
        this.$memeo = memo;
        this.$schedule = calendarItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is never read; only the call itself matters.
        Void unused = (Void) obj;
        EventItem eventItem = this.$event;
        String title = this.$title;
        eventItem.getClass();
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        eventItem.title = title;
        this.$event.emoticon = this.this$0.emoticonIndex;
        EventItem eventItem2 = this.$event;
        String memeo = this.$memeo;
        eventItem2.getClass();
        Intrinsics.checkNotNullParameter(memeo, "<set-?>");
        eventItem2.memo = memeo;
        CalendarItem calendarItem = this.$schedule;
        String title2 = this.$title;
        calendarItem.getClass();
        Intrinsics.checkNotNullParameter(title2, "<set-?>");
        calendarItem.event = title2;
        this.$schedule.emoticon = this.this$0.emoticonIndex;
        // The item's own type is copied here, unlike EventRepeatWriter, which sets type 9
        // directly.
        this.$schedule.type = this.$event.type;
        AddEventDialog addEventDialog = this.this$0;
        // These are the same arguments EventRepeatWriter sends, so they don't tell an edit apart
        // from a new event.
        addEventDialog.onScheduleChanged.invoke(1, null);
        this.this$0.dismiss();
        return Unit.INSTANCE;
    }
}
