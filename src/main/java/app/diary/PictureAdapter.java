/*
 * Pager adapter that loads each DiaryImage url into a SimpleDraweeView through a Fresco
 * controller. DiaryAdapter2 creates one on each row bind, installs it on a ViewPager2, and fills
 * it through setPictures. Until then, pictures holds the value from yf.j_2.r. Each page gets a
 * click listener that carries its url.
 */
package app.diary;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.callbacks.ChatItemClickListener;
import app.model.DiaryImage;
import hg.Function0;
import ig.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final boolean useFocusCrop;
    public final boolean clickable;
    /**
     * The list of images shown, one page per entry; getItemCount reads its size directly.
     */
    public List<DiaryImage> pictures;
    public Function0<Unit> onClick;

    /**
     * The two-argument form passes true for clickable.
     */
    public PictureAdapter(Context context, boolean useFocusCrop) {
        this(context, useFocusCrop, true /* clickable */);
    }

    public PictureAdapter(Context context, boolean useFocusCrop, boolean clickable) {
        super();
        Intrinsics.e(context, "context");
        this.context = context;
        this.useFocusCrop = useFocusCrop;
        this.clickable = clickable;
        this.pictures = yf.j_2.r;
    }

    @Override
    public final int getItemCount() {
        return this.pictures.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only PictureViewHolder.
        PictureViewHolder holder = (PictureViewHolder) viewHolder;
        String imageUrl = this.pictures.get(position).url;
        Intrinsics.e(imageUrl, "imageUrl");
        // Only a url that passes this check gets a new controller; for any other url the view
        // keeps its current controller.
        if (!pg.h_2.X(imageUrl)) {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder requestBuilder = o5.b_2.a().setUri(imageUrl);
            // Passing the view's current controller lets Fresco reuse it for the new request
            // instead of building a new one.
            requestBuilder.setOldController(holder.imageView.getController());
            // Animated images start playing as soon as they are loaded.
            requestBuilder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeController fresCtrl = requestBuilder.build();
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = holder.imageView.getHierarchy();
            // A progress-bar drawable shows in the hierarchy while the image loads.
            hierarchy.setProgressBarImage(new com.facebook.drawee.drawable.ProgressBarDrawable());
            // useFocusCrop selects FOCUS_CROP, which centres the crop on the hierarchy's focus
            // point; otherwise CENTER_CROP is used.
            hierarchy.setActualImageScaleType(holder.adapter.useFocusCrop ? com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP : com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
            holder.imageView.setController(fresCtrl);
        }
        // The listener is set on every position, with the url, whatever the check above decided.
        holder.imageView.setOnClickListener(new ChatItemClickListener(holder, imageUrl, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        return new PictureViewHolder(this, androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_picture, parent, false,
                "from(context).inflate(R.\u2026m_picture, parent, false)"));
    }

    /**
     * Keeps the given list by reference, not as a copy, so later changes to it show up here. Then
     * calls notifyDataSetChanged() on itself. DiaryAdapter2 calls it again after this.
     */
    public final void setPictures(List<DiaryImage> list) {
        Intrinsics.e(list, "list");
        this.pictures = list;
        notifyDataSetChanged();
    }

    public static final class PictureViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final PictureAdapter adapter;
        public final View view;
        /**
         * Looked up once from listitem_picture; onBindViewHolder sets the controller and click
         * listener on it.
         */
        public final SimpleDraweeView imageView;

        public PictureViewHolder(PictureAdapter adapter, View view) {
            super(view);
            Intrinsics.e(adapter, "adapter");
            this.adapter = adapter;
            this.view = view;
            this.imageView = (SimpleDraweeView) view.findViewById(R.id.list_picture_image);
        }
    }
}
