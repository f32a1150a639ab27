/*
 * Reacts to live changes of the couple's BUCKET memo document while the bucket list screen is
 * open. Events with an error or no snapshot are ignored. Content equal to activity.originalText,
 * the last text the screen adopted, is also ignored. If the list still matches originalText, new
 * content is adopted at once. If buildContent differs, a yes/no dialog is built, and only its yes
 * button, through BucketListUpdateClickListener, replaces the list.
 */
package app.bucketlist;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import kotlin.jvm.internal.Intrinsics;

public final class BucketListSnapshotListener implements EventListener {
    public final BucketListActivity activity;

    public BucketListSnapshotListener(BucketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object val, FirebaseFirestoreException e) {
        BucketListActivity activity = this.activity;
        DocumentSnapshot doc = (DocumentSnapshot) val;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String content;
        if (e == null && doc != null) {
            content = doc.h("content");
            // A missing content value is treated as empty list text.
            if (content == null) {
                content = "";
            }
            if (!Intrinsics.areEqual(activity.originalText, content)) {
                BucketListAdapter adapter = activity.adapter;
                // adapter is a lateinit property, so reading it before it is set throws
                // UninitializedPropertyAccessException.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Ask before replacing local edits with the remote content
                if (!Intrinsics.areEqual(adapter.buildContent(), activity.originalText)) {
                    ka.b_2 builder = new ka.b_2(activity);
                    builder.i(R.string.v130_bucketlist_update);
                    builder.f(R.string.v130_bucketlist_updatedesc);
                    builder.h(R.string.common_yes, new BucketListUpdateClickListener(activity, content));
                    // The no button has no listener, so it changes nothing. originalText stays the
                    // same, and a later event with different content prompts again.
                    builder.g(R.string.common_no);
                    AlertDialog dialog = builder.e();
                    // With a custom typeface set, the typeface is applied to the dialog's whole
                    // decor view tree.
                    if (App.customTypeface != null) {
                        View root = dialog.getWindow().getDecorView().getRootView();
                        if (root != null && root instanceof ViewGroup) {
                            MainActivity.Companion helper = MainActivity.Companion;
                            Typeface typeface = App.customTypeface;
                            Intrinsics.checkNotNull(typeface);
                            MainActivity.Companion.applyTypeface(helper, (ViewGroup) root, typeface);
                        }
                    }
                } else {
                    // With no local edits, the remote content becomes the new baseline and the
                    // list is rebuilt without asking.
                    activity.originalText = content;
                    BucketListActivity.setItemsFromText(activity, content);
                }
            }
        }
    }
}
