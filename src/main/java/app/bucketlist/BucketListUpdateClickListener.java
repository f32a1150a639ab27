/*
 * Yes-button handler of the remote-update dialog. It makes the captured remote content the new
 * originalText and then rebuilds the list from it, replacing what was on screen. Later snapshot
 * events with the same content then compare equal and no longer prompt. Which button was pressed
 * is not checked.
 */
package app.bucketlist;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.memo.BucketListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BucketListUpdateClickListener implements DialogInterface.OnClickListener {
    public final BucketListActivity activity;
    public final String content;

    public BucketListUpdateClickListener(BucketListActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BucketListActivity activity = this.activity;
        String content = this.content;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(content, "$content");
        activity.originalText = content;
        BucketListActivity.setItemsFromText(activity, content);
    }
}
