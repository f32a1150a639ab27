package r0;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import java.io.File;

import app.model.DiaryImage;
import f.DelayedAction;

/**
 * Screen results in one class; kind picks the branch and target is the object it acts on.
 * - 4: WriteDiaryActivity's polaroid result: the picture saved in the cache joins the diary.
 */
public final class b_2 implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
        ActivityResult polaroid = (ActivityResult) result;
        Intent data = polaroid.getData();
        String fileName = data != null ? data.getStringExtra("fname") : null;
        if (polaroid.getResultCode() != Activity.RESULT_OK || fileName == null || fileName.length() == 0) {
            return;
        }
        // PolaroidActivity writes into the external cache, or the internal one without it.
        File cacheDir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String path = "file://" + new File(cacheDir, fileName).getPath();
        int dot = path.lastIndexOf('.');
        String extension = dot >= 0 ? path.substring(dot + 1) : "";
        activity.diary.images.add(new DiaryImage(activity.getMaxPictureId() + 1L, 0L, 1L, "", path, extension));
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3, activity), 500L);
    }
}
