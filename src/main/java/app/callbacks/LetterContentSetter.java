/*
 * Takes the letter's content string, asks the editor view for its HTML and gives both to a
 * PreviewLetterAction for that activity.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

public final class LetterContentSetter extends ig.i_2 implements hg.l_2 {
    public final CreateLetterActivity activity;

    public LetterContentSetter(CreateLetterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object f(Object obj) {
        String str = (String) obj;
        ig.h_2.e(str, "content");
        ((RichTextEditor) this.activity.getCachedView(R.id.createletter_web_editor)).getHtml(new PreviewLetterAction(this.activity, str));
        return xf.e.a;
    }
}
