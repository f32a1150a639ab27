/*
 * Runs an action chosen by mode. Mode 0 resets HomeFragment.lastRefresh to the Unix epoch and
 * calls updateNavTint(7) on the active MainActivity. Mode 1 only reads
 * PolaroidActivity.stickerTemplates into a local, and every other mode returns at once.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import app.model.CustomFont;
import app.mood.HomeFragment;

import java.util.ArrayList;
import java.util.Date;

public final class PolaroidTask implements Runnable {
    public final int mode;

    public PolaroidTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                //reset cache
                final ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
                // Any real refresh time is later than this one.
                HomeFragment.lastRefresh = new Date(0);
                final MainActivity activeInstance = MainActivity.activeInstance;
                // If no activity is active, only the timestamp is reset.
                if (activeInstance != null) {
                    activeInstance.updateNavTint(7);
                }
                break;
            }
            case 1: {
                final ArrayList<CustomFont> stickerTemplates = PolaroidActivity.stickerTemplates;
                break;
            }
            default: {
                break;
            }
        }
    }
}
