/*
 * Looks up the thumbnail and selection-mark views of an image cell once, for
 * MediaViewHolder.bindMedia to size, load and mark.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;

public final class ImageViewHolder extends MediaViewHolder {

    public final ImageView thumbnailView;
    public final ImageView selectedView;

    public ImageViewHolder(View view) {
        super(view);
        this.thumbnailView = (ImageView) view.findViewById(R.id.item_gallery_image_img_thumbnail);
        this.selectedView = (ImageView) view.findViewById(R.id.item_gallery_image_img_selected);
    }
}
