/*
 * Completes the deletion of one event once a step hands this function a result, which is cast to
 * Void and otherwise ignored. It removes the event from the local DiaryDatabase, adds a deletion
 * record to the couple's deleteitems collection, and drops the item at deleteIndex from the open
 * day's data. It then rebuilds that day's summary, hides the delete panel and refreshes the list
 * and calendar. Finally it builds a Firestore task from the couples collection, "events" and the
 * event's repeatId, and hands that task FutureEventDeleter. State is shared through
 * CalendarDialog's static selectedEvent, calendarData and cachedResources, and through the
 * dialog's deleteIndex and adapter.
 */
package calendar;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;
import app.model.CalendarItem;
import app.model.DiaryDatabase;
import app.model.EventItem;
import app.model.ResultForwarder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventDeleteCallback extends Lambda implements Function1 {
    public final FirebaseFirestore $firestore;
    public final EventItem $selEvent;
    /**
     * The dialog whose deleteIndex, adapter and cached views are updated once the delete finishes.
     */
    public final CalendarDialog this$0;

    public EventDeleteCallback(EventItem eventItem, FirebaseFirestore firebaseFirestore, CalendarDialog calendarDialog) {
        super(1);
        this.$selEvent = eventItem;
        this.$firestore = firebaseFirestore;
        this.this$0 = calendarDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Void result = (Void) obj;
        DiaryDatabase diaryDatabase = CalendarDialog.selectedEvent;
        // When no database is held, only the local delete is skipped; the Firestore record below
        // is still written.
        if (diaryDatabase != null) {
            diaryDatabase.deleteEvent(this.$selEvent.id);
        }
        // Deletion entry keyed by "type" and "contentid"; "mdate" is the current time shifted by
        // LuvdaHelpers.timeOffset when non-zero
        HashMap map = MapsKt.hashMapOf(new Pair("type", "event"), new Pair("contentid", this.$selEvent.id), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
        FirebaseFirestore firebaseFirestore = this.$firestore;
        CollectionReference collection = firebaseFirestore.collection("couples");
        MainActivity.Companion helper = MainActivity.Companion;
        // The couple id is read from MainActivity.Companion at call time, and the record is added
        // under that couple's document.
        collection.document(MainActivity.Companion.getCoupleId()).collection("deleteitems").add(map);
        CalendarItem calendarItem = CalendarDialog.calendarData;
        if (calendarItem != null) {
            CalendarDialog calendarDialog = this.this$0;
            int i = calendarDialog.deleteIndex;
            // deleteIndex is used only when it is a valid position in diaryItems. A value of -1 or
            // an index past the end leaves the list unchanged, and the summary is not touched.
            if (i >= 0 && i < calendarItem.diaryItems.size()) {
                CalendarItem calendarItem2 = CalendarDialog.calendarData;
                Intrinsics.checkNotNull(calendarItem2);
                calendarItem2.diaryItems.remove(calendarDialog.deleteIndex);
                CalendarItem calendarItem3 = CalendarDialog.calendarData;
                Intrinsics.checkNotNull(calendarItem3);
                // The day's summary copies the first remaining item's title, emoticon and type.
                // For example, removing index 0 from [A, B] leaves [B], so the day then shows B's
                // title and emoticon.
                if (!calendarItem3.diaryItems.isEmpty()) {
                    CalendarItem calendarItem4 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem4);
                    CalendarItem calendarItem5 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem5);
                    String str = calendarItem5.diaryItems.get(0).title;
                    Intrinsics.checkNotNullParameter(str, "<set-?>");
                    calendarItem4.event = str;
                    CalendarItem calendarItem6 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem6);
                    CalendarItem calendarItem7 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem7);
                    calendarItem6.emoticon = calendarItem7.diaryItems.get(0).emoticon;
                    CalendarItem calendarItem8 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem8);
                    CalendarItem calendarItem9 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem9);
                    calendarItem8.type = calendarItem9.diaryItems.get(0).type;
                } else {
                    // With no items left, the summary is cleared to an empty title and to zero
                    // emoticon and type.
                    CalendarItem calendarItem10 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem10);
                    calendarItem10.event = "";
                    CalendarItem calendarItem11 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem11);
                    calendarItem11.emoticon = 0;
                    CalendarItem calendarItem12 = CalendarDialog.calendarData;
                    Intrinsics.checkNotNull(calendarItem12);
                    calendarItem12.type = 0;
                }
            }
        }
        CalendarDialog calendarDialog2 = this.this$0;
        // Reset whether or not anything was removed. Because -1 fails the bounds check above, a
        // repeated call cannot remove a second item at the same position.
        calendarDialog2.deleteIndex = -1;
        // The delete panel is hidden only when its view can be found.
        if (((ConstraintLayout) calendarDialog2.findCachedView(R.id.dialog_calendar_deleteparent)) != null) {
            ((ConstraintLayout) this.this$0.findCachedView(R.id.dialog_calendar_deleteparent)).setVisibility(View.GONE);
        }
        RecyclerView.Adapter adapter = this.this$0.adapter;
        // If the adapter was never set, this throws UninitializedPropertyAccessException. By then
        // the local delete, the deletion record and the list change above have already taken
        // effect.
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
            // The follow-up task is built only on the path where the adapter exists.
            // FutureEventDeleter is attached to it wrapped in a ResultForwarder with kind 6, and
            // it removes the later-dated documents in the task's result.
            w9.z task = android.support.v4.media.a_2.h(collection2, "events").n(this.$selEvent.repeatId, "repeatid").c();
            FutureEventDeleter futureEventDeleter = new FutureEventDeleter(this.$firestore);
            task.i(new ResultForwarder(futureEventDeleter, 6));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
