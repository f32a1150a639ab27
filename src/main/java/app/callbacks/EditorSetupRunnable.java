/*
 * Runs one of two UI steps on a CreateLetterActivity, chosen by taskId. Step 0 hides the tool info
 * label if it exists; any other value configures the rich text editor's font, placeholder and
 * colors.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

public final class EditorSetupRunnable implements Runnable {

    public final int taskId;

    public final CreateLetterActivity activity;

    public EditorSetupRunnable(int i, CreateLetterActivity createLetterActivity) {
        this.taskId = i;
        this.activity = createLetterActivity;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        int fontNameEmpty = 0;
        if (i == 0) {
            if ((TextView) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_toolinfo) != null) {
                ((TextView) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_toolinfo)).setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (App.customTypeface != null) {
            // fontNameEmpty becomes 1 for an empty App.fontName, and (fontNameEmpty ^ 1) != 0
            // holds only when it stayed 0. So the font family is set only when a custom typeface
            // is loaded and fontName has at least one character: an empty fontName gives 1 ^ 1 = 0
            // and is skipped.
            if (App.fontName.length() <= 0) {
                fontNameEmpty = 1;
            }
            if ((fontNameEmpty ^ 1) != 0) {
                ((RichTextEditor) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_web_editor)).setCustomFontFamily(App.fontName);
            }
        }
        ((RichTextEditor) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_web_editor)).setPlaceholder(((CreateLetterActivity) this.activity).getString(R.string.common_content));
        ((RichTextEditor) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_web_editor)).setEditorBackgroundColor(ContextCompat.getColor((CreateLetterActivity) this.activity, R.color.color_background));
        ((RichTextEditor) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_web_editor)).setEditorFontColor(ContextCompat.getColor((CreateLetterActivity) this.activity, R.color.color_on_background));
        ((RichTextEditor) ((CreateLetterActivity) this.activity).getCachedView(R.id.createletter_web_editor)).setBackgroundColor(ContextCompat.getColor((CreateLetterActivity) this.activity, R.color.color_background));
    }
}
