/*
 * Runs an action chosen by mode. Mode 0 resets CalendarFragment.epochDate to the Unix epoch and
 * calls updateNavTint(12) on the active MainActivity, matching ClearEntriesTask except for the
 * code. Any other mode reads SettingFragment.INITIAL_STATE into a local and calls exitCouple(null)
 * on the active activity.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;

import app.model.CalendarItem;
import app.ui2.SettingFragment;
import calendar.CalendarFragment;

import java.util.ArrayList;
import java.util.Date;

public final class ResetDiaryTask implements Runnable {
    public final int mode;

    public ResetDiaryTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                //reset calendar
                final ArrayList<CalendarItem> calendarItems = CalendarFragment.calendarItems;
                CalendarFragment.epochDate = new Date(0);
                final MainActivity activeInstance = MainActivity.activeInstance;
                if (activeInstance != null) {
                    activeInstance.updateNavTint(12);
                }
                break;
            }
            default: {
                int INITIAL_STATE = SettingFragment.INITIAL_STATE;
                final MainActivity activeInstance = MainActivity.activeInstance;
                // With no active activity, this branch has no effect at all, and mode 0 only
                // resets the date.
                if (activeInstance != null) {
                    activeInstance.exitCouple(null);
                }
                break;
            }
        }
    }
}
