/*
 * Runs one of two steps for WriteDiaryActivity, chosen by mode. Mode 0 loads the diary's
 * contentHtml into the rich text editor, or its plain content when contentHtml is empty. Any other
 * mode shows the toolbar view, resets subToolType to 0 and calls updateSubToolbar. Mode 0 needs
 * the activity's diary to be set, or it throws.
 */
package app.diary;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import app.model.Diary;
import kotlin.jvm.internal.Intrinsics;

public final class WriteDiaryEditorRunnable implements Runnable {
    public final int mode;
    public final WriteDiaryActivity activity;

    public WriteDiaryEditorRunnable(int mode, WriteDiaryActivity writeDiaryActivity) {
        this.mode = mode;
        this.activity = writeDiaryActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                WriteDiaryActivity writeDiaryActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(writeDiaryActivity2, "this$0");
                RichTextEditor richTextEditor = (RichTextEditor) writeDiaryActivity2.findViewCached(R.id.writediary_web_editor);
                Diary diary = writeDiaryActivity2.diary;
                if (diary == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                    throw null;
                }
                // For example, an empty contentHtml with content "hello" puts "hello" into the
                // editor.
                String str = diary.contentHtml;
                // Falls back to the plain content when there is no HTML content
                if (str.length() == 0) {
                    Diary diary2 = writeDiaryActivity2.diary;
                    if (diary2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                        throw null;
                    }
                    str = diary2.content;
                }
                // If both values are empty, the editor gets an empty string.
                richTextEditor.setHtml(str);
                return;
            default:
                WriteDiaryActivity writeDiaryActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(writeDiaryActivity3, "this$0");
                ((ConstraintLayout) writeDiaryActivity3.findViewCached(R.id.writediary_toolbarview)).setVisibility(View.VISIBLE);
                // subToolType is reset before updateSubToolbar runs, so the update sees 0.
                writeDiaryActivity3.subToolType = 0;
                writeDiaryActivity3.updateSubToolbar();
                return;
        }
    }
}
