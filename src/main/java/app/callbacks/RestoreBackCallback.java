/*
 * Back-gesture callback for the chat image restore screen. It closes the activity only when no
 * restore is in progress.
 */
package app.callbacks;

import android.window.OnBackInvokedCallback;

import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreBackCallback implements OnBackInvokedCallback {

  public final ChattingImageRestoreActivity activity;

  public RestoreBackCallback(ChattingImageRestoreActivity chattingImageRestoreActivity) {
    this.activity = chattingImageRestoreActivity;
  }

  @Override
  public final void onBackInvoked() {
    ChattingImageRestoreActivity activity = this.activity;
    int defaultFlag = ChattingImageRestoreActivity.DEFAULT_FLAG;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // While isProcessing is true, the back press is swallowed and the screen stays open.
    if (!activity.isProcessing) {
      activity.finish();
    }
  }
}
