package androidx.biometric;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.canhub.cropper.CropImageView;
import com.jallavo.android.luvda.LockScreenActivity;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.setting.FontActivity;

import app.model.Diary;
import app.model.DiaryImage;

/**
 * Callbacks of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 1: App's foreground entry (Runnable): shows the lock screen when a pass code is set.
 * - 3: WriteDiaryActivity's crop result: the cropped picture joins the diary's pictures.
 * - 4: MoodImageActivity's crop result: the cropped picture becomes the mood image to save.
 * - 5: FontActivity's pull to refresh: reloads the font list.
 */
public final class o implements Runnable, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public o(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        App app = (App) this.target;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        String passCode = preferences.getString("EncodedPassCode", "");
        // At the app's first open MainActivity shows the lock screen itself, so only a return to
        // an open app asks for the pass code here.
        if (passCode != null && passCode.length() > 0 && MainActivity.activeInstance != null) {
            Intent intent = new Intent(app, LockScreenActivity.class);
            intent.putExtra("mode", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 3: {
                WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                Diary diary = activity.diary;
                if (cropResult == null || !cropResult.isSuccessful() || cropResult.getUriContent() == null || diary == null) {
                    return;
                }
                // The new picture takes the number after the highest in use.
                long no = 0L;
                for (DiaryImage image : diary.images) {
                    no = Math.max(no, image.no);
                }
                String url = cropResult.getUriContent().toString();
                int dot = url.lastIndexOf('.');
                String ext = dot >= 0 ? url.substring(dot + 1) : "";
                diary.images.add(new DiaryImage(no + 1L, 0L, 1L, "", url, ext));
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new androidx.activity.k_2(4, activity), 500L);
                return;
            }
            default: {
                MoodImageActivity activity = (MoodImageActivity) this.target;
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                if (cropResult == null || !cropResult.isSuccessful() || cropResult.getUriContent() == null) {
                    return;
                }
                // A picture of the user's own is not an existing mood yet; saving uploads it.
                activity.moodId = "";
                activity.imageUrl = cropResult.getUriContent().toString();
                activity.refreshMoodImage();
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        FontActivity activity = (FontActivity) this.target;
        activity.loadFontList();
    }
}
