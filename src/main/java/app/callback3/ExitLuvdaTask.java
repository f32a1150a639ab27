/*
 * Runs one of two actions chosen by mode. Mode 0 resets DiaryFragment.lastRefreshDate to the Unix
 * epoch and calls updateNavTint(1) on the active MainActivity. Any other mode needs an active
 * activity and a non-empty user id. It builds a map of the user id, an adjusted current time and
 * ischecked set to false, and passes it, with the name "exitluvda", to the FirebaseFirestore
 * instance. A success callback wrapping a UserStatusWatcher and an error handler bound to the
 * activity are then attached to the resulting Task.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.ActivityErrorHandler;
import app.callback.UserStatusWatcher;
import app.diary.DiaryFragment;
import app.model.SuccessDispatcher;
import app.ui2.SettingFragment;

import java.util.Date;
import java.util.HashMap;

import w9.Task;
import kotlin.Pair;

public final class ExitLuvdaTask implements Runnable {
    public final int mode;

    public ExitLuvdaTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final boolean loaded = DiaryFragment.polaroidMode;
                DiaryFragment.lastRefreshDate = new Date(0);
                final MainActivity activeInstance = MainActivity.activeInstance;
                if (activeInstance != null) {
                    activeInstance.updateNavTint(1);
                }
                break;
            }
            default: {
                int INITIAL_STATE = SettingFragment.INITIAL_STATE;

                final MainActivity.Companion mainHelper = MainActivity.Companion;
                final MainActivity activeInstance = MainActivity.activeInstance;
                if (activeInstance != null) {
                    // An empty user id skips the write, so nothing is sent before a user id
                    // exists.
                    boolean checkExists = MainActivity.Companion.getUserId().length() > 0;
                    if (checkExists) {
                        // Access a Cloud Firestore instance
                        final FirebaseFirestore db = FirebaseFirestore.b();
                        // Create a new map of user data
                        final String userId = MainActivity.Companion.getUserId();

                        // LuvdaHelpers.timeOffset shifts the device clock: with an offset of 5000
                        // the stored mdate is 5 seconds after System.currentTimeMillis(), and with
                        // 0 it is the plain current time.
                        final Date timeDate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();

                        HashMap<String, Object> user = yf.n_2.R(
                                new Pair<>("userid", userId),
                                new Pair<>("mdate", timeDate),
                                new Pair<>("ischecked", false)
                        );

                        final Task task = db.a("exitluvda").q(user);
                        final UserStatusWatcher watcher = new UserStatusWatcher(activeInstance, db);
                        // The SuccessDispatcher gets mode 4 and a watcher that shares this
                        // activity and Firestore instance; failures go to ActivityErrorHandler in
                        // mode 0.
                        task.i(new SuccessDispatcher(watcher, 4))
                                .g(new ActivityErrorHandler(0, activeInstance));
                    }
                }
                break;
            }
        }
    }
}
