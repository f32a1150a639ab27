/*
 * Finishes deleting a single alarm notification once its remote task completes. The task result is
 * never read, so it removes the ID from the fragment's local database, if one exists, and then
 * lets the fragment update its selection.
 */
package alarm;

import app.model.DiaryDatabase;
import w9.OnCompleteListener;
import w9.Task;

public final class NotificationDeleteListener implements OnCompleteListener<Void> {
    public final /* synthetic */ AlarmListFragment owner;
    public final /* synthetic */ String notiId;

    public /* synthetic */ NotificationDeleteListener(AlarmListFragment alarmListFragment, String str) {
        this.owner = alarmListFragment;
        this.notiId = str;
    }

    @Override
    public final void onComplete(Task task) {
        AlarmListFragment alarmListFragment = this.owner;
        String str = this.notiId;
        DiaryDatabase diaryDatabase = alarmListFragment.alarmDb;
        if (diaryDatabase != null) {
            diaryDatabase.deleteNotification(str);
        }
        // Runs even when alarmDb is null, so the selection is still processed without a local
        // database.
        alarmListFragment.deleteSelected();
    }
}
