/*
 * Runs one of two setup steps for WriteDiaryActivity, chosen by mode. Mode 0 fills the rich text
 * editor with the diary's contentHtml, or with content when contentHtml is empty. Any other mode
 * moves the view pager to the diary's last image and does nothing when there are no images. Both
 * modes need the activity's diary to be set and throw when it is not.
 */
package app.diary;

import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import app.model.Diary;
import kotlin.jvm.internal.Intrinsics;

public final class WriteDiaryInitRunnable implements Runnable {
    public final int mode;
    public final WriteDiaryActivity activity;

    public WriteDiaryInitRunnable(int mode, WriteDiaryActivity writeDiaryActivity) {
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
                // The length check needs contentHtml to be non-null.
                String str = diary.contentHtml;
                // Falls back to the plain content when there is no HTML content
                if (str.length() == 0) {
                    Diary diary1 = writeDiaryActivity2.diary;
                    if (diary1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                        throw null;
                    }
                    str = diary1.content;
                }
                // If both values are empty, the editor gets an empty string.
                richTextEditor.setHtml(str);
                return;
            default:
                WriteDiaryActivity writeDiaryActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(writeDiaryActivity3, "this$0");
                Diary diary2 = writeDiaryActivity3.diary;
                if (diary2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                    throw null;
                }
                // With no images, the pager is left where it is, which also avoids an index of -1.
                if (!diary2.images.isEmpty()) {
                    ViewPager2 viewPager2 = (ViewPager2) writeDiaryActivity3.findViewCached(R.id.writediary_viewpager);
                    Diary diary3 = writeDiaryActivity3.diary;
                    if (diary3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                        throw null;
                    }
                    // The last index is size minus 1. For example, three images select item 2.
                    viewPager2.setCurrentItem(diary3.images.size() - 1);
                    return;
                }
                return;
        }
    }
}
