/*
 * Calls updateNavTint(6) on the active MainActivity; when MainActivity.activeInstance is null, run
 * does nothing.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;

public final class UpdateMainTask implements Runnable {

    public UpdateMainTask() {
        //empty
    }

    @Override
    public final void run() {
        final MainActivity activeInstance = MainActivity.activeInstance;
        if (activeInstance != null) {
            activeInstance.updateNavTint(6);
        }
    }
}
