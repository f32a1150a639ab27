package app.callbacks;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import alarm.DeferredTaskListener;
import app.model.Alarm;

import java.util.Date;
import java.util.HashMap;

/**
 * Completion of the second step of four chains, picked by kind. 0: the partner's user document was
 * read for the backup screen; a newer partner backup replaces the one found so far, and the size
 * of the backup file is then read. 2: the chat background was uploaded and its address read; the
 * couple's chat image is set to it. 3 and 4: a picture of the bug report or the petition was
 * uploaded and its address read; the address takes the picture's slot and the next one uploads.
 */
public final class TaskResultListener implements w9.d_2 {
    public final int kind;
    public final Object target;

    public TaskResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(w9.i_2 task) {
        switch (this.kind) {
            case 0: {
                ChattingBackupActivity activity = (ChattingBackupActivity) this.target;
                if (task.s() && task.o() != null) {
                    DocumentSnapshot doc = (DocumentSnapshot) task.o();
                    Date loverBackup = doc.exists() ? doc.getDate("chatbackup") : null;
                    // The newer of the two backups is the one offered for restore.
                    if (loverBackup != null && loverBackup.after(activity.backupDate)) {
                        activity.backupDate = loverBackup;
                        activity.backupUserId = MainActivity.Companion.getLoverUserId();
                    }
                }
                if (activity.backupUserId.length() == 0) {
                    activity.updateBackupInfo();
                    return;
                }
                // The backup lies at couples/<coupleId>/<backupUserId>.db; its metadata gives the
                // size, and DeferredTaskListener shows the backup either way.
                String path = "couples/" + MainActivity.Companion.getCoupleId() + '/' + activity.backupUserId + ".db";
                yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(path).o()
                        .d((w9.OnCompleteListener) new DeferredTaskListener(1, activity));
                return;
            }
            case 3: {
                BugReportActivity activity = (BugReportActivity) this.target;
                activity.images.set(activity.imageIndex, task.s() && task.o() != null ? task.o().toString() : "");
                activity.imageIndex++;
                activity.uploadNextImage();
                return;
            }
            case 4: {
                PetitionActivity activity = (PetitionActivity) this.target;
                activity.petitionImages.set(activity.imageIndex, task.s() && task.o() != null ? task.o().toString() : "");
                activity.imageIndex++;
                activity.uploadNextImage();
                return;
            }
            default: {
                ChattingFragment fragment = (ChattingFragment) this.target;
                View root = fragment.getView();
                if (!task.s() || task.o() == null) {
                    if (root != null && root.findViewById(R.id.chatting_progressparent) != null) {
                        ((ConstraintLayout) root.findViewById(R.id.chatting_progressparent)).setVisibility(View.GONE);
                    }
                    return;
                }
                final String url = ((Uri) task.o()).toString();
                HashMap<String, Object> data = new HashMap<>();
                data.put("chatimage", url);
                FirebaseFirestore.getInstance().collection("couples").document(MainActivity.Companion.getCoupleId())
                        .set(data, SetOptions.merge())
                        .addOnSuccessListener(result -> {
                            MainActivity.chatImage = url;
                            fragment.updateBackgroundImage();
                            Alarm.AlarmNotifier.saveRealLog(107L, 0L, url, "");
                            View view = fragment.getView();
                            if (view != null && view.findViewById(R.id.chatting_progressparent) != null) {
                                ((ConstraintLayout) view.findViewById(R.id.chatting_progressparent)).setVisibility(View.GONE);
                            }
                        })
                        .addOnFailureListener(e -> {
                            View view = fragment.getView();
                            if (view != null && view.findViewById(R.id.chatting_progressparent) != null) {
                                ((ConstraintLayout) view.findViewById(R.id.chatting_progressparent)).setVisibility(View.GONE);
                            }
                        });
                return;
            }
        }
    }
}
