/*
 * Handles the result of saving a memo from WriteMemoActivity. It always resets the activity's
 * deleted flag. When it.s() returns true, it shows a saved Snackbar, syncs tags to the memo list,
 * and after 1.5 seconds runs ReturnResultRunnable with the saved title, content and date, which
 * hands them back and closes the screen. Otherwise it shows an error Snackbar and the screen stays
 * open.
 */
package app.bucketlist;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.google.android.material.snackbar.Snackbar;

import app.ui.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class MemoSaveCallback implements w9.d_2 {
    public final WriteMemoActivity activity;
    public final String title;
    public final String content;
    public final Date date;

    public MemoSaveCallback(WriteMemoActivity activity, String title, String content, Date date) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    @Override
    public final void a(w9.i_2 it) {
        WriteMemoActivity activity = this.activity;
        String title = this.title;
        String content = this.content;
        Date date = this.date;
        int defaultIndex = WriteMemoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(date, "$mdate");
        Intrinsics.checkNotNullParameter(it, "it");
        // Reset before the result is checked, so it holds on both outcomes.
        activity.deleted = false;
        if (it.s()) {
            if (((Toolbar) activity.findCachedView(R.id.writememo_toolbar)) != null) {
                Toolbar toolbar = (Toolbar)activity.findCachedView(R.id.writememo_toolbar);
                if (toolbar != null) {
                    Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.v130_memo_saved, toolbar, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        View snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                        TextView snackbarTextView = (TextView)snackbarText;
                        snackbarTextView.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
            activity.syncTagsToMemoList();
            // The 1500 ms delay keeps the screen and its Snackbar up before ReturnResultRunnable
            // finishes the activity. The values passed are the ones captured when this callback
            // was created, not reread from the activity.
            new Handler(Looper.getMainLooper()).postDelayed(new ReturnResultRunnable(activity, title, content, date), 1500L);
        } else if (((Toolbar) activity.findCachedView(R.id.writememo_toolbar)) != null) {
            Toolbar toolbar = (Toolbar)activity.findCachedView(R.id.writememo_toolbar);
            if (toolbar != null) {
                Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    View snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                    TextView snackbarTextView = (TextView)snackbarText;
                    snackbarTextView.setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }
}
