/*
 * Calls updateNavTint(11) on the active MainActivity; when MainActivity.activeInstance is null,
 * run does nothing.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;

public final class ReloadMainTask implements Runnable {

    public ReloadMainTask() {
        //empty
    }

    @Override
    public final void run() {
        final MainActivity activeInstance = MainActivity.activeInstance;
        if (activeInstance != null) {
            activeInstance.updateNavTint(11);
        }
    }
}
