/*
 * Callback that receives an a_2 document, passes its id with "repeatid" to i, and builds a
 * ScheduleItem from the dialog's start date, end date and time range. When a couple id and a
 * partner id are set, it sends a type 13 notification toward the partner's "notifications". For a
 * nonzero repeat type it shifts both start and end by the same offset for each copy and passes
 * each copy to the "couples"/"schedules" chain. It ends by sending code 0 with the new item to
 * onScheduleChanged and dismissing the dialog.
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
import app.model.BooleanFailureReporter;
import app.model.CallbackForwarder;
import app.model.ScheduleItem;
import app.model.TrueResultForwarder3;
import app.callback3.LuvdaHelpers;

public final class ScheduleRepeatWriter extends Lambda implements hg.Function1 {
    public final long $alarmtype;
    public final HashMap<String, Object> $data;
    public final FirebaseFirestore $firestore;
    public final String $memo;
    public final long $repeatType;
    public final String $title;
    public final AddEventDialog this$0;

    public ScheduleRepeatWriter(String title, AddEventDialog dialog, long repeatType, long alarmtype, String memo, HashMap<String, Object> data, FirebaseFirestore firestore) {
        super(1);
        this.$title = title;
        this.this$0 = dialog;
        this.$repeatType = repeatType;
        this.$alarmtype = alarmtype;
        this.$memo = memo;
        this.$data = data;
        this.$firestore = firestore;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            com.google.firebase.firestore.a_2 document = (com.google.firebase.firestore.a_2) obj;
            String documentId = document.f();
            Intrinsics.checkNotNullExpressionValue(documentId, "document.id");
            document.i(documentId, "repeatid");
            long startDate = this.this$0.startDate;
            long endDate = this.this$0.endDate;
            String timeRange = this.this$0.timeRange;
            // For example, alarmtype 0 stores the creator's own id, so both schedule click
            // listeners ignore the row whenever another user id is current; any other alarmtype
            // stores "ALL", which passes their check for every user.
            String memberId = this.$alarmtype == 0 ? MainActivity.Companion.getUserId() : "ALL";
            String title = this.$title;
            long repeatType = this.$repeatType;
            // documentId fills two argument slots, as in EventRepeatWriter; the item is not stored
            // in a list here but handed to onScheduleChanged at the end.
            ScheduleItem oSchedule = new ScheduleItem(documentId, title, startDate, endDate, timeRange, repeatType, documentId, memberId, this.$memo);
            Context context = this.this$0.getContext();
            // Without an attached context the notification is skipped, but the repeat copies are
            // still written.
            if (context != null) {
                Context dialogContext = this.this$0.requireContext();
                String scheduleTitle = this.$title;
                Intrinsics.checkNotNullParameter(scheduleTitle, "scheduleTitle");
                if (!MainActivity.Companion.getCoupleId().isEmpty() && !MainActivity.Companion.getLoverUserId().isEmpty()) {
                    String string = dialogContext.getString(R.string.alarm_12_title);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.alarm_12_title)");
                    // Same shape as EventRepeatWriter's notification but with type 13; an mdate
                    // timeOffset of -30000 gives a time thirty seconds earlier.
                    HashMap notification = MapsKt.hashMapOf(new Pair("type", 13L), new Pair("contentid", documentId), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("title", string), new Pair("content", scheduleTitle), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
                    w9.i_2 addTask = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(notification);
                    TrueResultForwarder3 resultForwarder = new TrueResultForwarder3(null);
                    addTask.i(new CallbackForwarder(resultForwarder, 1)).g(new BooleanFailureReporter(null, 1));
                }
            }
            long repeat = this.$repeatType;
            if (repeat != 0) {
                // Repeat type 1 gives 12 copies and any other nonzero value gives 10; 0 writes no
                // copies.
                int repeatCount = repeat == 1 ? 12 : 10;
                long startDay = this.this$0.startDate;
                // Start and end fall back to the current date independently when their value isn't
                // 8 digits, so a malformed end paired with a valid start yields copies whose span
                // differs from the original.
                Date date = String.valueOf(startDay).length() == 8 ? new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(startDay)) : null;
                if (date == null) {
                    date = new Date();
                }
                long endDay = this.this$0.endDate;
                Date date2 = String.valueOf(endDay).length() == 8 ? new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(endDay)) : null;
                if (date2 == null) {
                    date2 = new Date();
                }
                Calendar calendar = Calendar.getInstance();
                this.$data.put("repeatid", documentId);
                // Both dates are reset from their base on each pass and moved by index + 1 months
                // (field 2) or years (field 1), so the span is kept unless month-end clamping
                // shortens it. For example, a start on day 29 and an end on day 31, moved into a
                // 30-day month, end on day 30.
                for (int index = 0; index < repeatCount; index++) {
                    calendar.setTime(date);
                    calendar.add(this.$repeatType == 1 ? 2 : 1, index + 1);
                    Date startTime = calendar.getTime();
                    calendar.setTime(date2);
                    calendar.add(this.$repeatType == 1 ? 2 : 1, index + 1);
                    Date endTime = calendar.getTime();
                    HashMap<String, Object> hashMap = this.$data;
                    Intrinsics.checkNotNullExpressionValue(startTime, "sDate2");
                    // Both keys come from dateToDayKey with false, and the same $data map is
                    // overwritten on each pass before q is called.
                    hashMap.put("sdaytime", LuvdaHelpers.CommonUtils.dateToDayKey(startTime, false));
                    Intrinsics.checkNotNullExpressionValue(endTime, "eDate2");
                    hashMap.put("edaytime", LuvdaHelpers.CommonUtils.dateToDayKey(endTime, false));
                    tc.b_2 couples = this.$firestore.a("couples");
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    android.support.v4.media.a_2.h(couples, "schedules").q(this.$data);
                }
            }
            // Reached only when nothing above threw; an exception skips both this call and
            // dismiss.
            this.this$0.onScheduleChanged.invoke(0, oSchedule);
            this.this$0.dismiss();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, including runtime failures from the Firestore chain, leaves this
            // method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is, and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
