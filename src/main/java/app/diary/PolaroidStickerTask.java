/*
 * Runnable that finishes a brush step on PolaroidActivity. When isSuccess.r is true, it loads the
 * image at file into a DrawableSticker and adds it to the polaroid canvas. In every case it then
 * hides and clears the brush canvas, refreshes the undo and redo buttons, shows panel 0 and hides
 * the progress overlay.
 */
package app.diary;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.paint.DrawPencil;
import com.jallavo.android.luvda.common.sticker.StickerView;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import java.io.File;

import sticker.DrawableSticker;
import sticker.Sticker;

public final class PolaroidStickerTask implements Runnable {
    public final ig.p_2 isSuccess;
    public final File file;
    public final String brushId;
    public final String fname;
    public final PolaroidActivity activity;

    public PolaroidStickerTask(ig.p_2 isSuccess, File file, String brushId,
                               String fname, PolaroidActivity activity) {
        this.isSuccess = isSuccess;
        this.file = file;
        this.brushId = brushId;
        this.fname = fname;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ig.p_2 isSuccess = this.isSuccess;
        File file = this.file;
        String brushId = this.brushId;
        String fname = this.fname;
        PolaroidActivity activity = this.activity;
        // The flag is read when run() executes, not when the task is built, so it reflects
        // whatever was set before this runnable ran.
        if (isSuccess.r) {
            Drawable drawable = Drawable.createFromPath(file.getPath());
            Sticker sticker = new DrawableSticker(drawable);
            sticker.brushId = brushId;
            sticker.text = "";
            // The sticker's drawable comes from file, while filePath stores fname. These can be
            // different strings, and both are kept as given.
            sticker.type = 2;
            sticker.filePath = fname;
            ((StickerView) activity.findViewCached(R.id.polaroid_canvas)).addSticker(sticker, true);
        }
        ((DrawPencil) activity.findViewCached(R.id.polaroid_brush_canvas)).setVisibility(View.GONE);
        ((DrawPencil) activity.findViewCached(R.id.polaroid_brush_canvas)).clear();
        // This runs after any sticker has been added and the brush canvas cleared, so the button
        // state is computed from the updated canvas.
        activity.updateUndoRedoButtons();
        activity.showPanel(0);
        ((ConstraintLayout) activity.findViewCached(R.id.polaroid_progressparent)).setVisibility(View.GONE);
    }
}
