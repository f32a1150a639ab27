/*
 * Reacts to a finished task for a chat file. When task.s() is true, it copies the picked content
 * into local chat storage under the local name. It then writes a type-2 message holding the file
 * name, sender id, date and the extra number to the couple's chattings collection in Firestore.
 * Otherwise it hides the progress layout and shows a long error snackbar in the main chat layout.
 * The constructor captures every value the callback needs, so the callback reads only its own
 * fields.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatUploadListener implements w9.d_2 {
    public final ChattingFragment activity;
    /**
     * Sent only as the etc1 field, as its decimal string form.
     */
    public final long extra;
    public final Uri uri;
    public final String localName;
    public final String fileName;

    public ChatUploadListener(ChattingFragment chattingFragment, Uri uri, String str, String str2, long j) {
        this.activity = chattingFragment;
        this.uri = uri;
        this.localName = str;
        this.fileName = str2;
        this.extra = j;
    }

    @Override
    public final void a(w9.i_2 task) {
        final ChattingFragment activity = this.activity;
        final Uri uri = this.uri;
        final String str = this.localName;
        final String str2 = this.fileName;
        final long j = this.extra;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        Intrinsics.checkNotNullParameter(str, "$lname");
        Intrinsics.checkNotNullParameter(str2, "$fname");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only this branch writes a message; any other result goes to the error views below
        // instead.
        if (task.s()) {
            // The local copy is made before the Firestore write starts, so it does not wait on
            // that write.
            LuvdaHelpers.CommonUtils.copyUriToChatting(activity.requireContext(), uri, str);

            final FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();

            // User id and date are read when this callback runs, not when the task was started.
            Pair[] fields = {
                    new Pair("type", 2L),
                    new Pair("content", str2),
                    new Pair("muserid", MainActivity.Companion.getUserId()),
                    new Pair("mdate", LuvdaHelpers.CommonUtils.currentDate()),
                    new Pair("etc1", String.valueOf(j))
            };
            final HashMap map = MapsKt.hashMapOf(fields);

            // The document path is couples/<couple id>/chattings, and the result of the call is
            // handed to HideProgressListener.
            firebaseFirestore
                    .a("couples")
                    .r(MainActivity.Companion.getCoupleId())
                    .c("chattings")
                    .q(map)
                    .d(new HideProgressListener(activity));
            return;
        }
        // The main layout lookup sits inside this check, so a missing progress layout also means
        // no snackbar is shown.
        ConstraintLayout layout = (ConstraintLayout) activity.findViewCached(R.id.chatting_progressparent);
        if (layout != null) {
            layout.setVisibility(View.GONE);
            layout = (ConstraintLayout) activity.findViewCached(R.id.chatting_mainparent);
            if (layout != null) {
                Snackbar snackbar = androidx.appcompat.widget.a_2.f(layout, R.string.common_error1, layout, Snackbar.LENGTH_LONG);
                // The custom typeface goes on the snackbar text only when the app has one loaded.
                if (App.customTypeface != null) {
                    View findViewById = snackbar.getView().findViewById(R.id.snackbar_text);
                    TextView textView = (TextView) findViewById;
                    textView.setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }

}
