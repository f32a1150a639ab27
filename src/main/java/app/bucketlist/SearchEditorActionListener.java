package app.bucketlist;

import android.view.KeyEvent;
import android.widget.TextView;

import ig.Intrinsics;

/**
 * Handles the editor action of the tag input field in DiaryWriteFragment.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final DiaryWriteFragment fragment;

  public SearchEditorActionListener(DiaryWriteFragment fragment) {
    this.fragment = fragment;
  }

  // adds the trimmed text as a tag when the IME "done" action (6) is pressed
  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    DiaryWriteFragment fragment = this.fragment;
    int DEFAULT_VALUE = DiaryWriteFragment.DEFAULT_VALUE;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    boolean handled = true;
    // Other actions return false, so the default editor handling still runs.
    if (actionId == 6) {
      CharSequence text = view.getText();
      String raw;
      String tag;
      if (text == null || (raw = text.toString()) == null || (tag = pg.j_2.q0(raw).toString()) == null) {
        tag = "";
      }

      // The field is cleared only when a tag is added; otherwise the text stays as typed.
      if (!pg.h_2.X(tag)) {
        fragment.addTag(tag);
        view.setText((CharSequence)"");
      }
    } else {
      handled = false;
    }

    return handled;
  }
}
