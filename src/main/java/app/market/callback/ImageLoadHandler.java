package app.market.callback;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import hg.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Callback for handling the result of a product image download.
 * Hides the progress bar and triggers the image load if the result is greater than 0. Once the
 * holder is bound again, it does nothing.
 */
public final class ImageLoadHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    @NonNull
    public final ProductAdapter.ProductViewHolder holder;

    @NonNull
    public final Ref.ObjectRef<String> name;

    public ImageLoadHandler(
            @NonNull final ProductAdapter.ProductViewHolder holder,
            @NonNull final Ref.ObjectRef<String> name) {
        super(1);
        this.holder = holder;
        this.name = name;
    }

    /**
     * A result of 0 or less only hides the progress bar and leaves the image empty. name.element
     * is read when this runs, not when the handler is built.
     */
    @NonNull
    @Override
    public Unit invoke(Integer integer) {
        if (holder.itemView.getTag() != name)
            return Unit.INSTANCE;
        int size = integer;
        View progressBar = holder.progressBar;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (size > 0)
            holder.loadImage(name.element);
        return Unit.INSTANCE;
    }
}
