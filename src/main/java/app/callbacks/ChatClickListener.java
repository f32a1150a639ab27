/*
 * Click handler whose branch is picked by kind. 0 reads ChatAdapter.CouponUsedHolder.viewType, any
 * other value reads ChattingFragment.draftMessage, and both branches then return.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
  public final int kind;

  public ChatClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
    case 0: {
      int viewType = ChatAdapter.CouponUsedHolder.viewType;
      return;
    }
    default: {
      String str = ChattingFragment.draftMessage;
      return;
    }
    }
  }
}
