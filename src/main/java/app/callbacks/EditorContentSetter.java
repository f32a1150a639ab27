/*
 * Takes the plain letter content and asks the CreateLetterActivity's RichTextEditor for its HTML.
 * Both are handed to a SaveLetterAction, which receives the HTML when getHtml delivers it.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

    public final class EditorContentSetter extends ig.i_2 implements hg.l_2 {
        public EditorContentSetter(CreateLetterActivity activity){
            super(1);
            this.activity = activity;
        }

        @Override
        public final Object f(Object o) {
            String content = (String) o;
            ig.h_2.e(content, "content");
            ((RichTextEditor) activity.getCachedView(R.id.createletter_web_editor)).getHtml(new SaveLetterAction(activity, content));
            // xf.e.a is returned whatever happens; the saving itself is left to SaveLetterAction.
            return xf.e.a;
        }
        public final CreateLetterActivity activity;
    }
