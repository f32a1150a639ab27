/*
 * Handles clicks for two callers chosen by kind: kind 0 reads CalendarFragment.calendarItems and
 * any other kind reads DiaryFragment.reachedEnd. Neither branch changes any state; each only reads
 * a static field into a local and returns.
 */
package calendar;

import android.view.View;

import java.util.ArrayList;

import app.model.CalendarItem;
import app.diary.DiaryFragment;

public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ArrayList<CalendarItem> arrayList = CalendarFragment.calendarItems;
                return;
            default:
                boolean z = DiaryFragment.reachedEnd;
                return;
        }
    }
}
