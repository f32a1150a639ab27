/*
 * Callback that receives an a_2 document and passes its id with "repeatid" to i. It mirrors the
 * event into the local CalendarItem as a new EventItem and marks the schedule as type 9. When a
 * couple id and a partner id are both set, it sends a type 12 notification map through the chain
 * rooted at "couples" and ending in the partner's "notifications". For a nonzero repeat type it
 * then passes one copy of the event data per future occurrence to the "couples"/"events" chain. It
 * ends by sending code 1 to onScheduleChanged and dismissing the dialog, so those two steps run
 * only when nothing earlier threw.
 */
package calendar;

import android.content.Context;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.model.CalendarItem;
import app.model.EventItem;
import app.model.TrueResultForwarder1;
import app.callback3.FailureForwarder;
import app.callback3.SuccessForwarder;
import app.callback3.LuvdaHelpers;

public final class EventRepeatWriter extends Lambda implements Function1 {
    public final FirebaseFirestore $firestore;
    public final HashMap<String, Object> $firestoreData;
    public final String $memo;
    public final long $repeatType;
    public final CalendarItem $schedule;
    public final String $title;
    public final AddEventDialog this$0;

    public EventRepeatWriter(String title, AddEventDialog addEventDialog, CalendarItem calendarItem, long repeatType, String memo, HashMap<String, Object> firestoreData, FirebaseFirestore firestore) {
        super(1);
        this.$title = title;
        this.this$0 = addEventDialog;
        this.$schedule = calendarItem;
        this.$repeatType = repeatType;
        this.$memo = memo;
        this.$firestoreData = firestoreData;
        this.$firestore = firestore;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            com.google.firebase.firestore.a_2 document = (com.google.firebase.firestore.a_2) obj;
            String documentId = document.f();
            Intrinsics.checkNotNullExpressionValue(documentId, "document.id");
            document.i(documentId, "repeatid");
            // documentId fills two argument slots, beside the title, the dialog's emoticonIndex
            // and the schedule's daytime.
            EventItem eventItem = new EventItem(documentId, this.$title, this.this$0.emoticonIndex, 9L, "", this.$schedule.daytime, this.$repeatType, documentId, this.$memo);
            // The item is appended before the repeat dates are parsed, so an exception later in
            // this method leaves it in diaryItems but skips onScheduleChanged and dismiss.
            this.$schedule.diaryItems.add(eventItem);
            CalendarItem calendarItem = this.$schedule;
            String title = this.$title;
            calendarItem.getClass();
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            calendarItem.event = title;
            this.$schedule.emoticon = this.this$0.emoticonIndex;
            // Type 9 is the only type EventClickListener reacts to.
            this.$schedule.type = 9L;
            Context context = this.this$0.getContext();
            // getContext returns null once the dialog is detached; the notification is then
            // skipped, but the repeat copies are still written.
            if (context != null) {
                Context dialogContext = this.this$0.requireContext();
                String eventTitle = this.$title;
                Intrinsics.checkNotNullParameter(eventTitle, "eventTitle");
                if (!MainActivity.Companion.getCoupleId().isEmpty() && !MainActivity.Companion.getLoverUserId().isEmpty()) {
                    String string = dialogContext.getString(R.string.alarm_12_title);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.alarm_12_title)");
                    // mdate is the current time shifted by LuvdaHelpers.timeOffset milliseconds
                    // when that offset is nonzero; for example, an offset of 60000 gives a time
                    // one minute ahead.
                    HashMap notification = MapsKt.hashMapOf(new Pair("type", 12L), new Pair("contentid", documentId), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("title", string), new Pair("content", eventTitle), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
                    w9.i_2 addTask = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(notification);
                    TrueResultForwarder1 trueResultForwarder1 = new TrueResultForwarder1(null);
                    // The task returned by q gets a SuccessForwarder around a TrueResultForwarder1
                    // through i and a FailureForwarder through g; nothing in this method reads the
                    // outcome.
                    addTask.i(new SuccessForwarder(trueResultForwarder1, 2)).g(new FailureForwarder(null, 2));
                }
            }
            long repeatType = this.$repeatType;
            if (repeatType != 0) {
                // Repeat type 1 gives 12 copies and any other nonzero value gives 10; 0 writes no
                // copies.
                int repeatCount = repeatType == 1 ? 12 : 10;
                long daytime = this.$schedule.daytime;
                // daytime is parsed only when its decimal form has exactly 8 digits; otherwise,
                // for example daytime 0 giving "0", the current date is the base.
                Date date = String.valueOf(daytime).length() == 8 ? new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(daytime)) : null;
                if (date == null) {
                    date = new Date();
                }
                Calendar calendar = Calendar.getInstance();
                // Every copy carries the head document id under "repeatid".
                this.$firestoreData.put("repeatid", documentId);
                for (int index = 0; index < repeatCount; index++) {
                    // The calendar is reset to the base date on each pass, so offsets don't
                    // accumulate: pass 0 adds one unit and pass 11 adds twelve. Field 2 is
                    // Calendar.MONTH and field 1 is Calendar.YEAR. A day past the end of a shorter
                    // target month moves to that month's last day.
                    calendar.setTime(date);
                    calendar.add(this.$repeatType == 1 ? 2 : 1, index + 1);
                    Intrinsics.checkNotNullExpressionValue(calendar.getTime(), "sDate2");
                    HashMap<String, Object> hashMap = this.$firestoreData;
                    String format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.getTime());
                    Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
                    Long parsedDay = StringsKt.toLongOrNull(format);
                    // A formatted day that toLongOrNull rejects is stored as daytime 0.
                    hashMap.put("daytime", Long.valueOf(parsedDay != null ? parsedDay.longValue() : 0L));
                    tc.b_2 couples = this.$firestore.a("couples");
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    // The same $firestoreData map is reused, and its "daytime" entry is
                    // overwritten before each q call.
                    android.support.v4.media.a_2.h(couples, "events").q(this.$firestoreData);
                }
            }
            // Sends code 1 with a null item, whereas ScheduleRepeatWriter sends 0 with the new
            // ScheduleItem.
            this.this$0.onScheduleChanged.invoke(1, null);
            this.this$0.dismiss();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Catches every throwable, so parse errors and runtime failures alike propagate as
            // they are.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
