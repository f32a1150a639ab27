package app.mood;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import app.callbacks.AppClickListener;
import com.jallavo.android.luvda.R;
import com.facebook.drawee.view.SimpleDraweeView;
import hg.Function0;
import ig.Intrinsics;
import pg.h_2;
import kotlin.Unit;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public Function0<Unit> callback;

    public List<String> imageUrls;

    /**
     * The image view is looked up once, when the holder is created, so each rebind reuses it
     * without searching the row again.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageListAdapter adapter;

        public final SimpleDraweeView imageView;

        public final View itemView;

        public ImageViewHolder(ImageListAdapter adapter, View itemView) {
            super(itemView);
            Intrinsics.e(adapter, "adapter");
            this.adapter = adapter;
            this.itemView = itemView;
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.list_mainimmage_image);
        }
    }

    public ImageListAdapter(Context context) {
        this.context = context;
        this.imageUrls = yf.j_2.r;
    }

    @Override
    public final int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        String imageUrl = this.imageUrls.get(position);
        Intrinsics.e(imageUrl, "imageUrl");
        // Strings that pass the h_2.X test skip the network path and get the fixed resource URI in
        // the else branch.
        if (!h_2.X(imageUrl)) {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = o5.b_2.a().setUri(imageUrl);
            // Handing over the holder's current controller lets Fresco reuse it when a recycled
            // row is rebound.
            builder.setOldController(imageViewHolder.imageView.getController());
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = imageViewHolder.imageView.getHierarchy();
            hierarchy.setProgressBarImage(new com.facebook.drawee.drawable.ProgressBarDrawable());
            hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP);
            imageViewHolder.imageView.setController(controller);
        } else {
            imageViewHolder.imageView.setImageURI("res:///2131689517");
        }
        // The listener is replaced on every bind, so a recycled holder never keeps the URL of the
        // row it showed before.
        imageViewHolder.imageView.setOnClickListener(new AppClickListener(imageUrl, 6, imageViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        Intrinsics.e(parent, "parent");
        View view = k_2.c(this.context, R.layout.listitem_mainimage, parent, false, "from(context).inflate(R.\u2026mainimage, parent, false)");
        return new ImageViewHolder(this, view);
    }
}
