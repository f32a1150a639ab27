/*
 * Binds one picker cell: sizes the thumbnail to a square, loads it with Glide from the item's
 * path, marks the selection state, and sets a click listener that reports this holder's position.
 * ImageViewHolder and VideoViewHolder extend it and pass their own views into bindMedia.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.biometric.e0_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;
import app.mediapicker.OnMediaClickListener;
import app.options.BaseLoadOptions;
import app.options.LoadOptions;

import com.jallavo.android.luvda.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    public MediaViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindMedia(MediaItem oMediaItem,
                                int mediaSize,
                                OnMediaClickListener onMediaClickListener,
                                ImageView thumbnailView,
                                ImageView selectedView) {

        // Width and height both take mediaSize, so cells are square; 300 gives a 300 by 300 view.
        thumbnailView.getLayoutParams().height = mediaSize;
        thumbnailView.getLayoutParams().width = mediaSize;

        // Load a local thumbnail
        RequestManager requestManager = Glide.with(this.itemView);
        String path = oMediaItem.getPath();
        // A null path gives a null Uri, which is still passed to load.
        Uri uri = path == null ? null : e0_2.Y(path);
        requestManager.getClass();
        RequestBuilder request = requestManager.asDrawable().load(uri);
        // The request is sized to mediaSize in both dimensions and center-cropped. CENTER_OUTSIDE
        // downsampling keeps the decoded image at least as large as the square before the crop.
        BaseLoadOptions sizedOptions = (LoadOptions) new LoadOptions().size(mediaSize, mediaSize);
        sizedOptions.getClass();
        BaseLoadOptions options = (LoadOptions) sizedOptions.transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
        Context context = this.itemView.getContext();
        // The placeholder is a plain color drawable shown until the load finishes.
        int placeholderColor = ContextCompat.getColor(context, R.color.colorUwMediaPickerImagePlaceHolder);
        request.apply(options.placeholder(new ColorDrawable(placeholderColor))).into(thumbnailView);

        // SelectedView may be null, in which case no selection state is shown.
        if (selectedView != null) {
            selectedView.setActivated(oMediaItem.isSelected());
        }

        // A new listener is set on every bind. Case 0 of GalleryClickListener reports this
        // holder's position to onMediaClickListener.
        itemView.setOnClickListener(new GalleryClickListener(onMediaClickListener, 0, this));
    }
}
