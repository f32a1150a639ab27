/*
 * Callback that unpacks an archive file into the activity's "sticker" cache directory and hides
 * the progress overlay. The first time, it opens the Polaroid guide by passing the info button to
 * the activity's click handler. The argument it receives is ignored.
 */
package app.diary;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import app.callback3.LuvdaHelpers;

import java.io.File;

public final class StickerFileCopyHandler extends ig.i_2 implements hg.l_2 {
    public final File file;
    public final PolaroidActivity activity;

    public StickerFileCopyHandler(File file, PolaroidActivity activity) {
        super(1);
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final Object f(Object obj) {
        File file = this.file;
        String path = LuvdaHelpers.CommonUtils.getCacheFile(this.activity, "sticker").getPath();
        LuvdaHelpers.CommonUtils.unzipFile(file, path);
        // The cached lookup can return null, so the overlay is hidden only when it is found.
        if (((ConstraintLayout) this.activity.findViewCached(R.id.polaroid_progressparent)) != null) {
            ((ConstraintLayout) this.activity.findViewCached(R.id.polaroid_progressparent)).setVisibility(View.GONE);
        }
        PolaroidActivity polaroidActivity = this.activity;
        // Show the guide automatically the first time only
        if (polaroidActivity.getSharedPreferences(androidx.preference.e.a(polaroidActivity), 0).getInt("PolaroidGuide", 0) == 0) {
            PolaroidActivity polaroidActivity2 = this.activity;
            polaroidActivity2.getSharedPreferences(androidx.preference.e.a(polaroidActivity2), 0).edit().putInt("PolaroidGuide", 1).apply();
            this.activity.onClick((ImageButton) this.activity.findViewCached(R.id.polaroid_info_button));
        }
        return xf.e.a;
    }
}
