/*
 * Reacts to the completion of an earlier task for one diary image attachment, with all shared
 * state held on the WriteDiaryActivity. On success it deletes any local file copy, removes the
 * image's row from the activity's local database and drops the image from the in-memory list the
 * adapter shows. It then writes the new image count and a modification time to the diary's
 * Firestore document. On failure it only shows an error snackbar. The stored position must still
 * index the same image in activity.diary.images when the callback runs.
 */
package app.diary;

import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.model.DiaryDatabase;
import app.model.DiaryImage;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public final class AttachmentDeleteListener implements OnCompleteListener {
    public final DiaryImage attachment;
    public final WriteDiaryActivity activity;
    /**
     * Index of the attachment in activity.diary.images at the time the listener was created; it is
     * used without re-checking.
     */
    public final int position;
    public final FirebaseFirestore db;

    public AttachmentDeleteListener(DiaryImage attachment, WriteDiaryActivity activity, int position,
            FirebaseFirestore db) {
        this.attachment = attachment;
        this.activity = activity;
        this.position = position;
        this.db = db;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // delete file for image
            if (attachment.url.startsWith("file:///")) {
                try {
                    File afile = new File(Uri.parse(attachment.url).getPath());
                    afile.delete();
                } catch (Exception ex) {
                    // ignore
                }
            }

            // database for write diary
            SQLiteOpenHelper database = activity.database;
            // activity.database may be null, in which case the local row is left alone.
            if (database != null) {
                String id = attachment.id;
                try {
                    // Deletes rows whose ID column equals attachment.id; errors are swallowed so
                    // the in-memory and remote updates below still happen.
                    database.getWritableDatabase().delete("Images", "ID = ?", new String[]{id});
                } catch (Exception ex) {
                    if (ex.getLocalizedMessage() == null) {
                        ex.toString();
                    }
                }
            }

            // Removing first means every size read below already excludes this image, e.g. 3
            // images become 2 and 2 is stored.
            activity.diary.images.remove(position);
            activity.adapter.notifyDataSetChanged();

            DiaryDatabase diaryDatabase = activity.database;
            if (diaryDatabase != null) {
                diaryDatabase.updateImageCount(activity.diaryId, activity.diary.images.size());
            }

            // update image count on firebase
            tc.b_2 couples = db.a("couples");
            com.google.firebase.firestore.a_2 diary = android.support.v4.media.a_2.h(couples, "diaries")
                    .r(activity.diaryId);
            HashMap<String, Object> item = new HashMap<>();
            // The count is boxed as a long, taken after the removal above.
            item.put("imagecount", (long) activity.diary.images.size());

            Date date;
            // timeOffset is added to the device clock in milliseconds, e.g. an offset of 5000
            // records a time five seconds ahead; zero uses the plain device time.
            if (LuvdaHelpers.timeOffset != 0L) {
                date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            } else {
                date = new Date();
            }

            item.put("mdate", date);

            diary.h(item, tc.v_2.d);

            // Once the last image is gone the blind text view is shown again, and the link-add
            // button is hidden when pg.h_2.X returns false for diaryId.
            if (activity.diary.images.isEmpty()) {
                ((TextView) activity.findViewCached(R.id.writediary_picture_bliind)).setVisibility(View.VISIBLE);
                if (!pg.h_2.X(activity.diaryId)) {
                    ((ImageButton) activity.findViewCached(R.id.writediary_linkadd)).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // failed to delete image
            activity.showSnackbarRes(R.string.common_error1);
        }
    }
}
