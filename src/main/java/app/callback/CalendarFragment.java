package app.callback;

import androidx.fragment.app.Fragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import app.mood.HomeFragment;

/**
 * Posted by FirestoreSyncListener (kind 0) after a partner's sync events: the home tab of the
 * MainActivity target redraws from the static state those events updated, without a new query.
 */
public final class CalendarFragment implements Runnable {
    public final Object target;
    public final int kind;

    public CalendarFragment(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.target;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshData(false);
        }
    }
}
