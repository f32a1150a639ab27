/*
 * Runs when an asynchronous task finishes, doing one of two jobs chosen by the kind passed to the
 * constructor. With kind 0 it records a notification date and clears the alarm badge; with any
 * other kind it refreshes a chat backup screen from the task's result.
 */
package alarm;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;
import java.util.Date;
import w9.OnCompleteListener;
import w9.Task;

public final class DeferredTaskListener implements OnCompleteListener<Void> {
    /**
     * 0 selects the notification-date job; every other value selects the backup job.
     */
    public final /* synthetic */ int kind;
    /**
     * A Date for kind 0 and a ChattingBackupActivity otherwise; the cast in each case fails if the
     * wrong type was passed.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ DeferredTaskListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // The date is stored even when no MainActivity is active, so it is still recorded
                // when none exists.
                Date date = (Date) this.target;
                MainActivity.notificationMdate = date;
                MainActivity mainActivity = MainActivity.activeInstance;
                if (mainActivity == null) {
                    return;
                }
                mainActivity.removeNavBadge(R.id.navigation_alarm);
                return;
            default:
                ChattingBackupActivity chattingBackupActivity = (ChattingBackupActivity) this.target;
                // When task.s() is false or task.o() is null, the backup fields fall back to an
                // empty user ID and the epoch date, Date(0).
                if (!task.s() || task.o() == null) {
                    chattingBackupActivity.backupUserId = "";
                    chattingBackupActivity.backupDate = new Date(0L);
                } else {
                    chattingBackupActivity.backupSize = ((yd.j_2) task.o()).b;
                }
                // Called on both branches, so the screen is redrawn whether the result was read or
                // reset.
                chattingBackupActivity.updateBackupInfo();
                return;
        }
    }
}
