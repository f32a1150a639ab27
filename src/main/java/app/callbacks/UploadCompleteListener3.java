/*
 * Completion handler holding a media reference, the ChattingFragment, a uri and three strings.
 * When task.s() is true, it calls g() on the media reference and attaches a
 * ChatImageUploadCallback built from the fragment, uri and strings. Otherwise it hides the chat
 * progress overlay and shows a long common-error snackbar in the main layout, using the custom
 * typeface when one is set.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

public final class UploadCompleteListener3 implements w9.d_2 {
  public final yd.k_2 mediaRef;
  public final ChattingFragment fragment;
  public final Uri uri;
  public final String lastName;
  public final String etc1;
  public final String etc2;
  public UploadCompleteListener3(yd.k_2 mediaRef, ChattingFragment fragment, Uri uri, String lastName, String etc1,String etc2) {
    this.mediaRef=mediaRef;
    this.fragment=fragment;
    this.uri=uri;
    this.lastName=lastName;
    this.etc1=etc1;
    this.etc2=etc2;
  }
  @Override
  public final void a(w9.i_2 task) {
    final yd.k_2 mediaRef=this.mediaRef;
    final ChattingFragment fragment=this.fragment;
    final Uri uri=this.uri;
    final String lastName=this.lastName;
    final String etc1=this.etc1;
    final String etc2=this.etc2;
    final String str = ChattingFragment.draftMessage;
    ig.h_2.e(mediaRef, "$mediaRef");
    ig.h_2.e(fragment, "this$0");
    ig.h_2.e(uri, "$uri");
    ig.h_2.e(lastName, "$lname");
    ig.h_2.e(etc1, "$etc1");
    ig.h_2.e(etc2, "$etc2");
    ig.h_2.e(task, "task");
    // Only this branch uses mediaRef, uri, lastName, etc1 and etc2; they pass unchanged into
    // ChatImageUploadCallback.
    if(task.s()) {
      final ChatImageUploadCallback chatImageUploadCallback = new ChatImageUploadCallback(fragment, uri, lastName, etc1, etc2);
      mediaRef.g().d(chatImageUploadCallback);
      return;
    }
    // The snackbar is nested inside this check, so a missing progress view also suppresses the
    // error message.
    if(fragment.findViewCached(R.id.chatting_progressparent) != null) {
      ((ConstraintLayout)fragment.findViewCached(R.id.chatting_progressparent)).setVisibility(View.GONE);
      final ConstraintLayout constraintLayout = (ConstraintLayout)fragment.findViewCached(R.id.chatting_mainparent);
      // A missing main layout skips the snackbar, but the progress overlay has already been
      // hidden.
      if(constraintLayout != null) {
        final Snackbar g = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.common_error1, constraintLayout, Snackbar.LENGTH_LONG);
        // The custom typeface is applied to the snackbar's text view only when App.customTypeface
        // is set; otherwise the default font stays.
        if(App.customTypeface != null) {
          ((TextView) g.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
        }
        g.show();
      }
    }
  }
}
