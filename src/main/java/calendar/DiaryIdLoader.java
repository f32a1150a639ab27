/*
 * Callback that takes a tc.t_2 result and walks the entries of its e() list. For each entry whose
 * "type" is "diary", it calls deleteDiary on the fragment's DiaryDatabase with that entry's
 * "contentid" and adds the id to excludedDiaryIds. After the loop it clears diaryIdsWithImages and
 * calls fetchDiaries with the captured date, so the fetch runs only once both lists are rebuilt.
 */
package calendar;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.DiaryDatabase;

public final class DiaryIdLoader extends Lambda implements Function1 {
    public final Date $rangeTo;
    public final CalendarFragment this$0;

    public DiaryIdLoader(CalendarFragment calendarMonthFragment, Date date) {
        super(1);
        this.this$0 = calendarMonthFragment;
        this.$rangeTo = date;
    }

    @Override
    public final Object invoke(Object obj) {
        tc.t_2 eventIdResult = (tc.t_2) obj;
        CalendarFragment calendarMonthFragment = this.this$0;
        // Cleared first so the list holds only ids from this result, not from an earlier call.
        calendarMonthFragment.excludedDiaryIds.clear();
        for (tc.g_2 next : (ArrayList<tc.g_2>) eventIdResult.e()) {
            String event = next.h("type");
            // A missing "type" or "contentid" becomes an empty string, so a "diary" entry without
            // an id still passes "" to deleteDiary and to the list.
            String contentid = "";
            if (event == null) {
                event = "";
            }
            String storedContentId = next.h("contentid");
            if (storedContentId != null) {
                contentid = storedContentId;
            }
            if (Intrinsics.areEqual(event, "diary")) {
                DiaryDatabase diaryDatabase = calendarMonthFragment.dbHelper;
                if (diaryDatabase != null) {
                    diaryDatabase.deleteDiary(contentid);
                }
                ArrayList<String> excludeIds = calendarMonthFragment.excludedDiaryIds;
                excludeIds.add(contentid);
            }
        }
        CalendarFragment calendarMonthFragment2 = this.this$0;
        calendarMonthFragment2.diaryIdsWithImages.clear();
        this.this$0.fetchDiaries(this.$rangeTo);
        return Unit.INSTANCE;
    }
}
