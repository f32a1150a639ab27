/*
 * Mode 0 calls updateNavTint(3) on the active MainActivity; every other mode does nothing.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;

public final class ReturnHomeTask implements Runnable {
    public final int mode;

    public ReturnHomeTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final MainActivity activeInstance = MainActivity.activeInstance;
                // When MainActivity.activeInstance is null, mode 0 also does nothing.
                if (activeInstance != null) {
                    activeInstance.updateNavTint(3);
                }
                break;
            }
            default: {
                //do nothing
                break;
            }
        }
    }
}
