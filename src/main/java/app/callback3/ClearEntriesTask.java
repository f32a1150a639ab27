/*
 * Clears cached calendar state by setting CalendarFragment.epochDate to the Unix epoch. When a
 * MainActivity is active, it then calls updateNavTint with code 13.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;

import app.model.CalendarItem;
import calendar.CalendarFragment;

import java.util.ArrayList;
import java.util.Date;

public final class ClearEntriesTask implements Runnable {

    public ClearEntriesTask() {
        //empty
    }

    @Override
    public final void run() {
        //reset calendar
        final ArrayList<CalendarItem> calendarItems = CalendarFragment.calendarItems;
        // Any real date compares as later than this one.
        CalendarFragment.epochDate = new Date(0);
        final MainActivity activeInstance = MainActivity.activeInstance;
        // With no active activity, only the date is reset.
        if (activeInstance != null) {
            activeInstance.updateNavTint(13);
        }
    }
}
