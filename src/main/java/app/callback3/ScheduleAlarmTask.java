/*
 * Mode 0 calls updateNavTint(5) on the active MainActivity when one exists. Any other mode only
 * reads the static AlarmManagerSchedulerBroadcastReceiver.a into a local and returns.
 */
package app.callback3;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ScheduleAlarmTask implements Runnable {
    public final int mode;

    public ScheduleAlarmTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MainActivity activeInstance = MainActivity.activeInstance;
                // A null activeInstance makes mode 0 do nothing.
                if (activeInstance != null) {
                    activeInstance.updateNavTint(5);
                }
                break;
            }
            default: {
                int alarmCode = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
        }
    }
}
