/*
 * Dialog button handler for WriteMemoActivity. It replaces the screen's title and content with the
 * values captured when the listener was created, then calls bindMemoViews. Which button was
 * pressed is not checked.
 */
package app.bucketlist;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.memo.WriteMemoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MemoApplyClickListener implements DialogInterface.OnClickListener {
    public final WriteMemoActivity activity;
    public final String title;
    public final String content;

    public MemoApplyClickListener(WriteMemoActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WriteMemoActivity activity = this.activity;
        String title = this.title;
        String content = this.content;
        int i = WriteMemoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(content, "$content");
        // Both fields are assigned before bindMemoViews so the views show the new values and not
        // the old ones.
        activity.title = title;
        activity.content = content;
        activity.bindMemoViews();
    }
}
