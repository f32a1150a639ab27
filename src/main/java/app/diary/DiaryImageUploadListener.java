/*
 * Completion step for one picture's upload in the write-diary flow. On success it starts a further
 * task from mediaRef and hands the image, URI, filename and Firebase handles to
 * ImageUploadListener for its completion. On failure it skips this picture, asks the activity to
 * upload the next one and moves the progress bar.
 */
package app.diary;

import android.net.Uri;
import android.widget.ProgressBar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.model.DiaryImage;

public final class DiaryImageUploadListener implements OnCompleteListener {
    public final StorageReference mediaRef;
    public final WriteDiaryActivity activity;
    public final FirebaseFirestore db;
    public final FirebaseStorage storage;
    public final DiaryImage image;
    public final Uri uri;
    public final String filename;

    public DiaryImageUploadListener(StorageReference mediaRef, WriteDiaryActivity activity, FirebaseFirestore db,
            FirebaseStorage storage, DiaryImage image, Uri uri, String filename) {
        this.mediaRef = mediaRef;
        this.activity = activity;
        this.db = db;
        this.storage = storage;
        this.image = image;
        this.uri = uri;
        this.filename = filename;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            mediaRef.g().addOnCompleteListener(new ImageUploadListener(image, db, activity, uri, filename, storage));
        } else {
            // The index is advanced before uploadNextPicture is called, and the bar shows
            // indexPicture + 2, e.g. 3 once the index reaches 1.
            activity.indexPicture++;
            activity.uploadNextPicture(db, (yd.c_2) storage);
            ((ProgressBar) activity.findViewCached(R.id.writediary_progressview))
                    .setProgress(activity.indexPicture + 2);
        }
    }
}
