/*
 * Second completion step for one uploaded picture. On success the task's result is taken as the
 * image's Uri, the image's no, url, size and type are written under the diary's images path, and
 * DocumentWritten is registered for that write's success. fg.c_2.J is then given the local file
 * and a target under diary/ in the cache. On failure it skips to the next picture and advances the
 * progress bar, as DiaryImageUploadListener does.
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

import app.callback.ListenerForwarder;
import app.model.DiaryImage;

import java.io.File;
import java.util.HashMap;

public final class ImageUploadListener implements OnCompleteListener {
    public final DiaryImage attachment;
    public final FirebaseFirestore db;
    public final WriteDiaryActivity activity;
    public final Uri uri;
    public final String filename;
    public final FirebaseStorage storage;

    public ImageUploadListener(DiaryImage attachment, FirebaseFirestore db, WriteDiaryActivity activity, Uri uri,
            String filename, FirebaseStorage storage) {
        this.attachment = attachment;
        this.db = db;
        this.activity = activity;
        this.uri = uri;
        this.filename = filename;
        this.storage = storage;
    }

    @Override
    public final void onComplete(Task task2) {
        DiaryImage image = attachment;

        if (task2.isSuccessful()) {
            // The result must be a Uri; url is overwritten on the shared DiaryImage, so the map
            // below and later readers see the remote address.
            image.url = ((Uri) task2.getResult()).toString();

            // add the image document to the diary
            HashMap<String, Object> item = new HashMap<>();
            item.put("no", image.no);
            item.put("url", image.url);
            item.put("size", image.size);
            item.put("type", image.type);

            Task sdata = android.support.v4.media.a_2.h(db.a("couples"), "diaries")
                    .r(activity.diaryId)
                    .c("images")
                    .q(item);
            com.jallavo.android.luvda.main.diary.DocumentWritten onWritten = new com.jallavo.android.luvda.main.diary.DocumentWritten(image, activity, db,
                    (yd.c_2) storage);
            // Only registers the listener; the cache step below runs right away and does not wait
            // for the write.
            sdata.addOnSuccessListener(new ListenerForwarder(onWritten, 7));
            try {
                String path = uri.getPath();
                // A null path becomes an empty path instead of failing here; any error in this
                // block only skips the cache step and leaves the upload flow untouched.
                File file = new File(path == null ? "" : path);
                String toFilename = "diary/" + filename;
                File externalCacheDir = activity.getExternalCacheDir();
                // Same fallback to the internal cache when there is no external cache.
                File toFile = externalCacheDir == null ? activity.getCacheDir() : externalCacheDir;
                fg.c_2.J(file, new File(toFile, toFilename));
            } catch (Exception ex) {
                // do nothing, just caching error
            }
        } else {
            // upload error for attachment
            activity.indexPicture++;
            // The index was advanced just above, so uploadNextPicture is called with it already
            // moved on, and the bar shows indexPicture + 2.
            activity.uploadNextPicture(db, (yd.c_2) storage);
            ((ProgressBar) activity.findViewCached(R.id.writediary_progressview))
                    .setProgress(activity.indexPicture + 2);
        }
    }
}
