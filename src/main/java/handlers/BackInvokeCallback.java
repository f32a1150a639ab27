package handlers;

import android.window.OnBackInvokedCallback;

import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity;

/**
 * Back handler of the chat restore screen (kind 1, the only one the files use). It leaves the
 * screen open while a restore is running.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    public BackInvokeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        ChattingRestoreActivity activity = (ChattingRestoreActivity) this.target;
        if (!activity.isProcessing) {
            activity.finish();
        }
    }
}
