/*
 * Runnable whose behaviour depends on kind. Kind 0 loads the letter being edited into the rich
 * text editor of CreateLetterActivity, preferring htmlContent and falling back to plain content
 * when the HTML is empty. Any other kind only checks that the activity is non-null.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

import app.model.Message;
import kotlin.jvm.internal.Intrinsics;

public final class EditorHtmlTask implements Runnable {
    public final CreateLetterActivity activity;
    public final int kind;

    public EditorHtmlTask(int kind, CreateLetterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CreateLetterActivity letterActivity = activity;
                Intrinsics.checkNotNullParameter(letterActivity, "this$0");
                RichTextEditor editor = (RichTextEditor) letterActivity.getCachedView(R.id.createletter_web_editor);

                String html;
                Message oMessage = letterActivity.oMessage;
                // oMessage must be initialized before this task runs; otherwise an
                // uninitialized-property exception is thrown.
                if (oMessage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                    throw null;
                }

                html = oMessage.htmlContent;
                // For example, htmlContent "" with content "hi" puts "hi" into the editor; a null
                // htmlContent would throw here.
                if (html.length() == 0) {
                    Message oMessage1 = letterActivity.oMessage;
                    if (oMessage1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                        throw null;
                    }
                    html = oMessage1.content;
                }

                editor.setHtml(html);
                break;
            }
            default: {
                // Does nothing beyond the null check.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                break;
            }
        }
    }
}
