/*
 * Receives the letter content string for CreateLetterActivity. It then requests the rich text
 * editor's HTML, passing a SendLetterAction built from the activity and that content as the
 * receiver.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

public final class CreateLetterContentAction  extends ig.i_2 implements hg.l_2 {
  public final CreateLetterActivity activity;

  public CreateLetterContentAction(CreateLetterActivity activity){
    super(1);
    this.activity = activity;
  }
  @Override
  public final Object f(Object o) {
    String content = (String) o;
    ig.h_2.e(content, "content");
    ((RichTextEditor)this.activity.getCachedView(R.id.createletter_web_editor)).getHtml(new SendLetterAction(this.activity, content));
    return xf.e.a;
  }
}
