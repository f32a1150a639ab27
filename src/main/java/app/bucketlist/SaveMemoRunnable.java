/*
 * Finishes WriteMemoActivity with a result Intent that describes the saved memo. title, content
 * and mdate are fixed when the runnable is created. memoId, type, onlyMe, backColor and tags are
 * read from the activity only when run executes, so changes made in between are included.
 */
package app.bucketlist;

import android.content.Intent;

import com.jallavo.android.luvda.main.memo.WriteMemoActivity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class SaveMemoRunnable implements Runnable {
    public final WriteMemoActivity activity;
    public final String title;
    public final String content;
    public final Date mdate;

    public SaveMemoRunnable(WriteMemoActivity activity, String title, String content, Date mdate) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.mdate = mdate;
    }

    @Override
    public final void run() {
        WriteMemoActivity activity = this.activity;
        String title = this.title;
        String content = this.content;
        Date mdate = this.mdate;
        int i = WriteMemoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(mdate, "$mdate");
        Intent intent = new Intent();
        // This class always sends action 1.
        intent.putExtra("action", 1);
        intent.putExtra("id", activity.memoId);
        intent.putExtra("type", activity.type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // The date is sent as epoch milliseconds from getTime. The receiver has to rebuild the
        // Date from that long value.
        intent.putExtra("mdate", mdate.getTime());
        intent.putExtra("onlyme", activity.onlyMe);
        intent.putExtra("backcolor", activity.backColor);
        intent.putStringArrayListExtra("tags", activity.tags);
        // -1 is Activity.RESULT_OK, so the calling screen receives these extras as a successful
        // result. finish follows so the result is delivered.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
