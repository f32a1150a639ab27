/*
 * Sends the saved memo back to the calling screen as an activity result and closes
 * WriteMemoActivity. The intent carries action 2, the memo id, type, onlyme flag, colour and tags.
 * It also carries the title, content and date captured at save time.
 */
package app.bucketlist;

import android.content.Intent;

import com.jallavo.android.luvda.main.memo.WriteMemoActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ReturnResultRunnable implements Runnable {

    public final WriteMemoActivity activity;
    public final String title;
    public final String content;
    public final Date date;

    public ReturnResultRunnable(WriteMemoActivity activity, String title, String content, Date date) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    @Override
    public final void run() {
        WriteMemoActivity activity = this.activity;
        String title = this.title;
        String content = this.content;
        Date date = this.date;
        int defaultIndex = WriteMemoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(date, "$mdate");
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.putExtra("id", activity.memoId);
        intent.putExtra("type", activity.type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // The date travels as a long of epoch milliseconds.
        intent.putExtra("mdate", date.getTime());
        intent.putExtra("onlyme", activity.onlyMe);
        intent.putExtra("backcolor", activity.backColor);
        intent.putStringArrayListExtra("tags", activity.tags);
        // -1 is RESULT_OK. setResult comes before finish, so the result is in place when the
        // activity closes.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
