/*
 * Handles the end of a diary image delete task for ViewDiaryActivity. When task.s() is false, it
 * first files a deletecontents record for the image. In both cases it then deletes the image
 * document, which is found by diary id and image id through the couples collection. Last, it
 * removes the cached local copy if one is named.
 */
package app.diary;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import app.model.Diary;
import app.model.DiaryImage;
import app.callback3.LuvdaHelpers;

/**
 * 删除日记图片的完成回调：
 * 任务失败时在 deletecontents 中登记该图片，
 * 随后删除该日记下的图片文档，并清除本地缓存文件
 */
public final class DiaryImageDeleteListener implements w9.d_2 {

    public final /* synthetic */ ViewDiaryActivity activity;
    public final /* synthetic */ DiaryImage image;
    public final /* synthetic */ FirebaseFirestore db;
    /**
     * Its field r holds the cached file name, and an empty string means there is no local copy to
     * remove.
     */
    public final /* synthetic */ ig.s_2 localPath;

    public DiaryImageDeleteListener(final ViewDiaryActivity viewDiaryActivity, final DiaryImage image, final FirebaseFirestore db, final long current, final ig.s_2 t) {
        this.activity = viewDiaryActivity;
        this.image = image;
        this.db = db;
        this.localPath = t;
    }

    @Override
    public final void a(final w9.i_2 task) {
        final ViewDiaryActivity activity = this.activity;
        final DiaryImage diaryImage = this.image;
        final FirebaseFirestore db = this.db;
        final ig.s_2 objectRef = this.localPath;
        ig.h_2.e(activity, "this$0");
        ig.h_2.e(diaryImage, "$image");
        ig.h_2.e(db, "$db");
        ig.h_2.e(objectRef, "$lpath");
        ig.h_2.e(task, "it");
        final boolean s = task.s();
        // Only a false result from task.s() writes the deletecontents record, so a true result
        // goes straight to the document delete.
        if (!s) {
            final xf.b_2[] array = new xf.b_2[7];
            array[0] = new xf.b_2<>("type", "diary");
            array[1] = new xf.b_2<>("coupleid", MainActivity.Companion.getCoupleId());
            final Diary diary = activity.diary;
            // A null activity.diary stops the handler here, before any record or delete is issued.
            if (diary == null) {
                ig.h_2.i("oDiary");
                throw null;
            }
            array[2] = new xf.b_2<>("contentid", diary.diaryId);
            array[3] = new xf.b_2<>("url", diaryImage.url);
            array[4] = new xf.b_2<>("userid", diary.userId);
            Date date;
            // A nonzero offset shifts the stamp from the device clock; for example, an offset of
            // 5000 gives a date five seconds ahead, while zero uses the plain current time.
            if (LuvdaHelpers.timeOffset != 0L) {
                date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            else {
                date = new Date();
            }
            array[5] = new xf.b_2<>("mdate", date);
            array[6] = new xf.b_2<>("ischecked", Boolean.FALSE);
            // The seven key/value pairs become one map, so each failed image produces one
            // deletecontents entry with ischecked false.
            final HashMap map = yf.n_2.R(array);
            db.a("deletecontents").q(map);
        }
        // 删除该日记下的图片文档
        final tc.b_2 couples = db.a("couples");
        final tc.b_2 diaries = android.support.v4.media.a_2.h(couples, "diaries");
        final Diary diary = activity.diary;
        if (diary == null) {
            ig.h_2.i("oDiary");
            throw null;
        }
        // The diary is read again because this step also runs when no record was written above.
        diaries.r(diary.diaryId).c("images").r(diaryImage.id).d();
        // 从本地缓存目录清除本地图片文件
        try {
            // An empty name skips the file step. The file is resolved in the external cache dir,
            // or the internal one when Android reports no external cache.
            if (((CharSequence) objectRef.r).length() > 0) {
                final String name = (String) objectRef.r;
                File externalCacheDir = activity.getExternalCacheDir();
                if (externalCacheDir == null) {
                    externalCacheDir = activity.getCacheDir();
                }
                // The boolean result of delete is ignored, so a file that is already gone is not
                // an error.
                new File(externalCacheDir, name).delete();
            }
        }
        catch (Exception e) {
            // 清除缓存文件失败时忽略
        }
    }

}
