/*
 * Runnable that restores the chat screen after its height changes. It hides the add bar, resets
 * the add-menu button to the plus icon and scrolls the chat list by the height difference. Each
 * view is looked up through the fragment's view cache and skipped when missing.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;

public final class ChatLayoutUpdater implements Runnable {
  public final ChattingFragment fragment;
  public final int oldHeight;
  public final int newHeight;
  public ChatLayoutUpdater(ChattingFragment fragment, int oldHeight, int newHeight){
    this.fragment=fragment;
    this.oldHeight = oldHeight;
    this.newHeight = newHeight;
  }
  @Override
  public final void run() {
    final ChattingFragment fragment = this.fragment;final int oldHeight=this.oldHeight;final int newHeight=this.newHeight;
    String str = ChattingFragment.draftMessage;
    ig.h_2.e(fragment, "this$0");
    if(fragment.findViewCached(R.id.chatting_addbarparent) != null) {
      ((ConstraintLayout)fragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.GONE);
    }
    if(fragment.findViewCached(R.id.chatting_addmenubutton) != null) {
      ((ImageButton)fragment.findViewCached(R.id.chatting_addmenubutton)).setImageResource(R.drawable.ic_chatadd_plus);
    }
    // The list scrolls by oldHeight - newHeight. Example: a change from 800 to 500 scrolls 300
    // pixels in the positive direction, and a growth from 500 to 800 scrolls 300 the other way.
    if(fragment.findViewCached(R.id.chatting_list) != null) {
      ((RecyclerView)fragment.findViewCached(R.id.chatting_list)).scrollBy(0, oldHeight - newHeight);
    }
  }
}
