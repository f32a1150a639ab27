/*
 * Handles the keyboard's editor action in a bucket row's edit box. It takes the list out of edit
 * mode, passes the context and the text view to e0_2.I, and then rebinds every row.
 */
package app.bucketlist;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class BucketEditorActionListener implements TextView.OnEditorActionListener {
    public final BucketListAdapter.BucketItemViewHolder adapterHolder;

    public BucketEditorActionListener(BucketListAdapter.BucketItemViewHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        BucketListAdapter.BucketItemViewHolder adapterHolder = this.adapterHolder;
        Intrinsics.checkNotNullParameter(adapterHolder, "this$0");
        // Zero means no row is edited. onBindViewHolder compares each index, which starts at 0,
        // with editPosition - 1, here -1, so nothing matches.
        adapterHolder.adapter.editPosition = 0;
        androidx.biometric.e0_2.I(adapterHolder.adapter.context, textView);
        adapterHolder.adapter.notifyDataSetChanged();
        // Returning true tells the platform that this listener consumed the action.
        return true;
    }
}
