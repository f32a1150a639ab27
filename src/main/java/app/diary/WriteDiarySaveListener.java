/*
 * Continues the diary save after a task finishes. On success it may start work on the stored
 * content named by unusedText. It then records fileName and the activity's daytime as the diary's
 * voice URL and time and calls saveDiary. On failure it re-enables the save menu, shows an error
 * and swaps the progress overlay back for the form.
 */
package app.diary;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import app.model.Diary;

public final class WriteDiarySaveListener implements OnCompleteListener {
    public final WriteDiaryActivity activity;
    public final FirebaseStorage storage;
    public final String fileName;
    public final FirebaseFirestore db;

    public WriteDiarySaveListener(WriteDiaryActivity activity, FirebaseStorage storage, String fileName,
            FirebaseFirestore db) {
        this.activity = activity;
        this.storage = storage;
        this.fileName = fileName;
        this.db = db;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // delete the stored file that is no longer used
            if (activity.unusedFlag && activity.unusedText.length() > 0) {
                String unusedText = activity.unusedText;
                // The unused content is handled only when unusedFlag is set and unusedText is
                // non-empty; DeleteContentFailureListener receives the path and db, and saveDiary
                // below runs without waiting for this call.
                storage.getReference().child(unusedText).e()
                        .g(new DeleteContentFailureListener(activity, unusedText, db));
            }

            Diary diary = activity.diary;
            // Both voice fields are set on the activity's diary before saveDiary is called.
            diary.voiceUrl = fileName;
            diary.voiceTime = activity.daytime;

            activity.saveDiary(db, (yd.c_2) storage);
        } else {
            // Clearing hideSaveMenu and invalidating the menu lets the save action be shown again;
            // the form is then made visible and the progress overlay removed.
            activity.hideSaveMenu = false;
            activity.invalidateOptionsMenu();
            activity.showSnackbarRes(R.string.common_error1);
            ((ScrollView) activity.findViewCached(R.id.writediary_parent)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) activity.findViewCached(R.id.writediary_progressparent)).setVisibility(View.GONE);
        }
    }
}
