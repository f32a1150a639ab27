/*
 * Called when one remote notification deletion completes. It removes that notification's ID from
 * the local database, then hands the stored list back to the fragment's deleteNotifications.
 * Because that method is the same one the delete-all dialog calls, each completion starts another
 * pass over the list. The task result is never read.
 */
package alarm;

import java.util.ArrayList;
import app.model.DiaryDatabase;
import w9.OnCompleteListener;
import w9.Task;

public final class NotificationsDeleteListener implements OnCompleteListener<Void> {
    public final /* synthetic */ AlarmListFragment owner;
    public final /* synthetic */ ArrayList<String> notis;
    public final /* synthetic */ String notiId;

    public /* synthetic */ NotificationsDeleteListener(AlarmListFragment alarmListFragment, String str, ArrayList<String> arrayList) {
        this.owner = alarmListFragment;
        this.notiId = str;
        this.notis = arrayList;
    }

    @Override
    public final void onComplete(Task task) {
        AlarmListFragment alarmListFragment = this.owner;
        String str = this.notiId;
        ArrayList<String> arrayList = this.notis;
        DiaryDatabase diaryDatabase = alarmListFragment.alarmDb;
        if (diaryDatabase != null) {
            diaryDatabase.deleteNotification(str);
        }
        // Runs even when alarmDb is null, so the chain of deletions keeps going without a local
        // database.
        alarmListFragment.deleteNotifications(arrayList);
    }
}
