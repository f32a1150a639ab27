/*
 * Looks up the thumbnail, selection mark, duration and size views of a video cell once by id.
 * bindMedia uses only the two image views and leaves both text views untouched.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavo.android.luvda.R;

public final class VideoViewHolder extends MediaViewHolder {

    public final ImageView thumbnailView;
    public final ImageView selectedView;
    public final TextView durationView;
    public final TextView sizeView;

    public VideoViewHolder(View view) {
        super(view);
        this.thumbnailView = (ImageView) view.findViewById(R.id.item_gallery_video_img_thumbnail);
        this.selectedView = (ImageView) view.findViewById(R.id.item_gallery_video_img_selected);
        this.durationView = (TextView) view.findViewById(R.id.item_gallery_video_tv_video_duration);
        this.sizeView = (TextView) view.findViewById(R.id.item_gallery_video_tv_video_size);
    }
}
