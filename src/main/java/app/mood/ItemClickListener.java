/*
 * Click listener shared by two list adapters: kind decides which holder type the stored holder is
 * cast to, and whose itemClick callback receives the stored position. Kind 0 serves SampleAdapter
 * rows and any other value is treated as a CategoryAdapter row, so pairing a kind with the wrong
 * holder fails with a ClassCastException.
 */
package app.mood;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.market.callback.CategoryAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public final int position;

    public ItemClickListener(RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // The position was captured when the listener was created at bind time, so the callback
        // gets that bind-time index and not a value looked up at click time.
        switch (this.kind) {
            case 0:
                SampleAdapter.SampleViewHolder sampleViewHolder = (SampleAdapter.SampleViewHolder) this.holder;
                int samplePosition = this.position;
                Function1<Integer, Unit> sampleClick = sampleViewHolder.itemClick;
                Integer sampleIndex = Integer.valueOf(samplePosition);

                Object sampleResult = sampleClick.invoke(sampleIndex);
                return;
            default:
                CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder) this.holder;
                int categoryPosition = this.position;
                int viewType = CategoryAdapter.CategoryViewHolder.TYPE;
                Function1<Integer, Unit> categoryClick = categoryViewHolder.itemClick;
                Integer categoryIndex = Integer.valueOf(categoryPosition);

                Object categoryResult = categoryClick.invoke(categoryIndex);
                return;
        }
    }
}
