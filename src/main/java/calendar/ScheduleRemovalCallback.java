/*
 * Completes the removal of one schedule entry once a step hands this function a result, which is
 * cast to Void and not otherwise used. It deletes the entry from the local DiaryDatabase, writes a
 * "schedule" deletion record to the couple's deleteitems collection, and removes the entry from
 * CalendarFragment.schedules and, when the index is valid, from CalendarDialog.calendarData. It
 * then hides the delete panel and refreshes the list and calendar views. No follow-up task by
 * repeatId is started here, so only this one schedule is affected.
 */
package calendar;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import app.callback3.LuvdaHelpers;
import app.model.CalendarItem;
import app.model.DiaryDatabase;
import app.model.ScheduleItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScheduleRemovalCallback extends Lambda implements Function1 {
    public final FirebaseFirestore $firestore;
    public final ScheduleItem $selSchedule;
    public final CalendarDialog this$0;

    public ScheduleRemovalCallback(ScheduleItem scheduleItem, FirebaseFirestore firebaseFirestore, CalendarDialog calendarDialog) {
        super(1);
        this.$selSchedule = scheduleItem;
        this.$firestore = firebaseFirestore;
        this.this$0 = calendarDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Void result = (Void) obj;
        DiaryDatabase diaryDatabase = CalendarDialog.selectedEvent;
        if (diaryDatabase != null) {
            // The local delete needs a database; when there is none, the Firestore record is still
            // written.
            diaryDatabase.deleteSchedule(this.$selSchedule.id);
        }
        HashMap map = MapsKt.hashMapOf(new Pair("type", "schedule"), new Pair("contentid", this.$selSchedule.id), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
        FirebaseFirestore firebaseFirestore = this.$firestore;
        CollectionReference collection = firebaseFirestore.collection("couples");
        MainActivity.Companion helper = MainActivity.Companion;
        collection.document(MainActivity.Companion.getCoupleId()).collection("deleteitems").add(map);
        ArrayList<ScheduleItem> arrayList = CalendarFragment.schedules;
        String str = this.$selSchedule.id;
        // Finds the first schedule with the matching id. For example, ids [x, y] with y selected
        // give i = 1, and an id that is not present gives -1, which removes nothing.
        Iterator<ScheduleItem> iterator = arrayList.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(iterator.next().id, str)) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            CalendarFragment.schedules.remove(i);
        }
        CalendarItem calendarItem = CalendarDialog.calendarData;
        // A null calendarData skips the day-list update without throwing.
        if (calendarItem != null) {
            CalendarDialog calendarDialog = this.this$0;
            int i2 = calendarDialog.deleteIndex;
            // Removal needs 0 <= deleteIndex < schedules.size(). For example, deleteIndex 2 with
            // two schedules leaves the list unchanged.
            if (i2 >= 0 && i2 < calendarItem.schedules.size()) {
                CalendarItem calendarItem2 = CalendarDialog.calendarData;
                Intrinsics.checkNotNull(calendarItem2);
                calendarItem2.schedules.remove(calendarDialog.deleteIndex);
                // Reset only after a successful removal. An out-of-range index keeps its value for
                // the next call.
                calendarDialog.deleteIndex = -1;
            }
        }
        // The delete panel is hidden only when its view is found.
        if (((ConstraintLayout) this.this$0.findCachedView(R.id.dialog_calendar_deleteparent)) != null) {
            ((ConstraintLayout) this.this$0.findCachedView(R.id.dialog_calendar_deleteparent)).setVisibility(View.GONE);
        }
        RecyclerView.Adapter adapter = this.this$0.adapter;
        // If the adapter was never set, this throws UninitializedPropertyAccessException after the
        // deletes above have already been applied.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Refreshes the calendar and then the day's events. Each call is skipped when
            // cachedResources is null.
            CalendarFragment calendarFragment = CalendarDialog.cachedResources;
            if (calendarFragment != null) {
                calendarFragment.updateCalendarView();
            }
            CalendarFragment calendarFragment2 = CalendarDialog.cachedResources;
            if (calendarFragment2 != null) {
                calendarFragment2.layoutDayEvents();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
