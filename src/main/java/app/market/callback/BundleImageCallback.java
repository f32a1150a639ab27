package app.market.callback;

import android.view.View;

import app.model.MarketItem;

import hg.Function1;
import kotlin.jvm.internal.Lambda;
import xf.Unit;

/**
 * Download callback for one bundle image row. A positive result binds the item from the cache. Any
 * other result only hides the row's progress bar. Once the row is bound to another item, it does
 * nothing.
 */
public final class BundleImageCallback extends Lambda implements Function1 {
    public final BundleImageAdapter.BundleImageViewHolder holder;
    public final MarketItem item;

    public BundleImageCallback(BundleImageAdapter.BundleImageViewHolder bundleImageViewHolder, MarketItem marketItem) {
        super(1);
        this.holder = bundleImageViewHolder;
        this.item = marketItem;
    }

    @Override // hg.Function1
    public final Object invoke(Object obj) {
        if (this.holder.itemView.getTag() != this.item) {
            return Unit.a;
        }
        if (((Number) obj).intValue() > 0) {
            BundleImageAdapter.BundleImageViewHolder bundleImageViewHolder = this.holder;
            // image comes from findViewById and may be null if the layout lacks the view.
            if (bundleImageViewHolder.image != null) {
                bundleImageViewHolder.bindItem(this.item);
            }
        } else {
            View view = this.holder.progress;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        return Unit.a;
    }
}
