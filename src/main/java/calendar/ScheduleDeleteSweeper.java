/*
 * Takes a query result of schedule documents and removes each one whose "sdaytime" falls after
 * today's key. For each match, it deletes the document, removes the schedule from the local
 * DiaryDatabase held in CalendarDialog.selectedEvent, and adds a "schedule" record to the couple's
 * deleteitems collection. Documents dated today or earlier are kept.
 */
package calendar;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import app.callback3.LuvdaHelpers;
import app.model.DiaryDatabase;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScheduleDeleteSweeper extends Lambda implements Function1 {
    public final FirebaseFirestore $firestore;

    public ScheduleDeleteSweeper(FirebaseFirestore firebaseFirestore) {
        super(1);
        this.$firestore = firebaseFirestore;
    }

    @Override
    public final Object invoke(Object obj) {
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        // Today's key is computed once, and every document is compared against that same value.
        long dateToDayKey = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
        Iterator<DocumentSnapshot> iterator = querySnapshot.getDocuments().iterator();
        while (iterator.hasNext()) {
            DocumentSnapshot next = iterator.next();
            String id = next.getId();
            Intrinsics.checkNotNullExpressionValue(id, "document.id");
            // Schedules are dated by "sdaytime", not the "daytime" used for events. A missing
            // value counts as 0.
            Number number = next.g("sdaytime");
            if (number == null) {
                number = 0L;
            }
            // Strictly greater: a schedule dated exactly today survives the sweep.
            if (number.longValue() > dateToDayKey) {
                // Delete the matching document itself
                yc.j_2 key = next.b;
                FirebaseFirestore documentFirestore = next.a;
                documentFirestore.i.b(Collections.singletonList(new zc.c_2(key, zc.l_2.c))).j(cd.h_2.b, cd.p_2.b);
                // With no database held, only the local delete is skipped.
                DiaryDatabase diaryDatabase = CalendarDialog.selectedEvent;
                if (diaryDatabase != null) {
                    diaryDatabase.deleteSchedule(id);
                }
                HashMap map = MapsKt.hashMapOf(new Pair("type", "schedule"), new Pair("contentid", id), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
                FirebaseFirestore firebaseFirestore = this.$firestore;
                CollectionReference collection = firebaseFirestore.collection("couples");
                MainActivity.Companion helper2 = MainActivity.Companion;
                // One deleteitems record is added for each removed document, using the couple id
                // read at that moment.
                collection.document(MainActivity.Companion.getCoupleId()).collection("deleteitems").add(map);
            }
        }
        return Unit.INSTANCE;
    }
}
