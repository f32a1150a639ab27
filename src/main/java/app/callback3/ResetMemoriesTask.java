/*
 * Resets HomeFragment.lastRefresh to the Unix epoch and, when a MainActivity is active, calls its
 * updateNavTint with code 10.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;

import app.mood.HomeFragment;

import java.util.ArrayList;
import java.util.Date;

public final class ResetMemoriesTask implements Runnable {

    public ResetMemoriesTask() {
        //empty
    }

    @Override
    public final void run() {
        //reset cache
        final ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
        HomeFragment.lastRefresh = new Date(0);
        final MainActivity activeInstance = MainActivity.activeInstance;
        // This code is the only difference from ClearMemoriesTask and from mode 0 of PolaroidTask.
        if (activeInstance != null) {
            activeInstance.updateNavTint(10);
        }
    }
}
