/*
 * Starts a drag from a bucket row's image. On ACTION_DOWN, when its flag is false, it passes the
 * holder to the adapter's dragListener.onItemBound. The adapter passes isNewBucket as the flag, so
 * entries marked new never start a drag. Every event returns false, leaving the touch for other
 * handlers.
 */
package app.bucketlist;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BucketTouchListener implements View.OnTouchListener {
    public final boolean editable;
    public final BucketListAdapter.BucketItemViewHolder adapterHolder;

    public BucketTouchListener(boolean editable, BucketListAdapter.BucketItemViewHolder adapterHolder) {
        this.editable = editable;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean editable = this.editable;
        BucketListAdapter.BucketItemViewHolder adapterHolder = this.adapterHolder;
        Intrinsics.checkNotNullParameter(adapterHolder, "this$0");
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        if (!editable) {
            adapterHolder.adapter.dragListener.onItemBound(adapterHolder);
            return false;
        }
        return false;
    }
}
