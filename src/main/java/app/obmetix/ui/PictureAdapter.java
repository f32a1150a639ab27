package app.obmetix.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.callbacks.ClickDispatcher;

/**
 * Shows one picture per entry in imageUrls. Every item is a tappable drawee, and the view type is
 * always itemType.
 */
public final class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View holder for a picture list item.
     *
     * @see PictureAdapter
     */
    public static final class PictureViewHolder extends RecyclerView.ViewHolder {
        /** Reference to the item view. */
        public final View itemView;
        /** Reference to the drawee for the picture. */
        public final SimpleDraweeView image;
        /** Reference to the adapter. */
        public final PictureAdapter adapter;

        /**
         * @param adapter The adapter for this view holder.
         * @param itemView The item view.
         */
        public PictureViewHolder(PictureAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            image = itemView.findViewById(R.id.list_picture_image);
        }

        /**
         * There is no getItemViewType override, so every item has this type 0.
         */
        public static final int itemType = 0;
    }

    /** The context. */
    public final Context context;
    /** The picture URLs. */
    public List<String> imageUrls;
    /** Selects the scale type used for the images. */
    public final boolean rounded;

    /**
     * Constructor
     * @param context the context
     * @param rounded selects the scale type used for the images
     */
    public PictureAdapter(Context context, boolean rounded) {
        this.context = context;
        this.rounded = rounded;
        // getItemCount reads this list directly, so it must never be null.
        this.imageUrls = yf.j_2.r;
    }

    @Override
    public int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PictureAdapter.PictureViewHolder holder2 = (PictureAdapter.PictureViewHolder)holder;

        String str = this.imageUrls.get(position);
        String url = str;

        // The controller is only replaced when pg.h_2.X rejects url. Otherwise a recycled holder
        // keeps the image from its last bind.
        if (!pg.h_2.X(url)) {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = o5.b_2.a().setUri(url);
            builder.setOldController(holder2.image.getController());
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = holder2.image.getHierarchy();
            hierarchy.setProgressBarImage(new com.facebook.drawee.drawable.ProgressBarDrawable());
            // rounded is read through the holder's adapter, which is always this adapter, so every
            // item uses the same scale type.
            hierarchy.setActualImageScaleType(holder2.adapter.rounded ? com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP : com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            holder2.image.setController(controller);
        }

        // The click listener is set even when no image was loaded, and it always receives the raw
        // url.
        holder2.image.setOnClickListener(new ClickDispatcher(holder2, 7, url));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates listitem_picture without attaching it to parent, because RecyclerView adds item
        // views itself.
        View view = androidx.recyclerview.widget.k_2.c(context, R.layout.listitem_picture, parent, false, "from(context).inflate(R.…m_picture, parent, false)");
        return new PictureViewHolder(this, view);
    }
}
