/*
 * Click handler for one history row that makes that row the selected one.
 */
package app.bucketlist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BucketItemClickListener implements View.OnClickListener {
    public final BucketHistoryAdapter.HistoryViewHolder holder;
    public final int position;

    public BucketItemClickListener(BucketHistoryAdapter.HistoryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BucketHistoryAdapter.HistoryViewHolder holder = this.holder;
        int index = this.position;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        BucketHistoryAdapter adapter = holder.adapter;
        // notifyDataSetChanged rebinds every row, so the previously selected row's icon switches
        // back to off.
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
    }
}
