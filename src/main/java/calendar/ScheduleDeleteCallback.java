/*
 * Completes the deletion of one schedule entry once a step hands this function a result, which is
 * cast to Void and otherwise unused. It removes the entry from the local DiaryDatabase, logs a
 * deletion record in the couple's deleteitems collection, and drops the entry from
 * CalendarFragment.schedules and from CalendarDialog.calendarData. It then hides the delete panel
 * and refreshes the list and calendar. Finally it builds a Firestore task from the couples
 * collection, "schedules" and the schedule's repeatId, and hands ScheduleDeleteSweeper to it so
 * that later-dated schedules in the result are removed.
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

import app.callback.LaunchForwardingConsumer;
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

public final class ScheduleDeleteCallback extends Lambda implements Function1 {
    public final FirebaseFirestore $firestore;
    public final ScheduleItem $selSchedule;
    public final CalendarDialog this$0;

    public ScheduleDeleteCallback(ScheduleItem scheduleItem, FirebaseFirestore firebaseFirestore, CalendarDialog calendarDialog) {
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
            // A null database skips only this local delete, and the Firestore record is still
            // added.
            diaryDatabase.deleteSchedule(this.$selSchedule.id);
        }
        HashMap map = MapsKt.hashMapOf(new Pair("type", "schedule"), new Pair("contentid", this.$selSchedule.id), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
        FirebaseFirestore firebaseFirestore = this.$firestore;
        CollectionReference collection = firebaseFirestore.collection("couples");
        MainActivity.Companion helper = MainActivity.Companion;
        // The record is filed under the couple id from MainActivity.Companion at call time, with
        // "type" set to "schedule".
        collection.document(MainActivity.Companion.getCoupleId()).collection("deleteitems").add(map);
        ArrayList<ScheduleItem> arrayList = CalendarFragment.schedules;
        String str = this.$selSchedule.id;
        // A linear search finds the first schedule with the same id. For example, ids [a, b, c]
        // with b selected end with i = 1; with no match, i becomes -1 and nothing is removed.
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
        // Requires calendarData to be non-null and deleteIndex to be a valid index into its
        // schedules. Otherwise this throws before the panel and views are updated.
        Intrinsics.checkNotNull(calendarItem);
        calendarItem.schedules.remove(this.this$0.deleteIndex);
        // Reset after the removal so the same position is not removed twice.
        this.this$0.deleteIndex = -1;
        if (((ConstraintLayout) this.this$0.findCachedView(R.id.dialog_calendar_deleteparent)) != null) {
            ((ConstraintLayout) this.this$0.findCachedView(R.id.dialog_calendar_deleteparent)).setVisibility(View.GONE);
        }
        RecyclerView.Adapter adapter = this.this$0.adapter;
        // With no adapter set, this throws UninitializedPropertyAccessException after the data
        // changes above have already taken effect.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // updateCalendarView runs before layoutDayEvents, and each call is skipped when
            // cachedResources is null.
            CalendarFragment calendarFragment = CalendarDialog.cachedResources;
            if (calendarFragment != null) {
                calendarFragment.updateCalendarView();
            }
            CalendarFragment calendarFragment2 = CalendarDialog.cachedResources;
            if (calendarFragment2 != null) {
                calendarFragment2.layoutDayEvents();
            }
            CollectionReference collection2 = this.$firestore.collection("couples");
            MainActivity.Companion helper2 = MainActivity.Companion;
            // Built only when the adapter exists. ScheduleDeleteSweeper is attached to the task
            // through a LaunchForwardingConsumer with kind 1.
            w9.z task = android.support.v4.media.a_2.h(collection2, "schedules").n(this.$selSchedule.repeatId, "repeatid").c();
            ScheduleDeleteSweeper scheduleDeleteSweeper = new ScheduleDeleteSweeper(this.$firestore);
            task.i(new LaunchForwardingConsumer(scheduleDeleteSweeper, 1));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
