/*
 * Calls unregisterDeviceToken on MainActivity's static activeInstance when one is set, and does
 * nothing when it is null.
 */
package app.ui2;

import com.jallavo.android.luvda.main.MainActivity;

public final class MainRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity activeInstance = MainActivity.activeInstance;
        if (activeInstance != null) {
            activeInstance.unregisterDeviceToken();
        }
    }
}
