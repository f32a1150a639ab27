/*
 * Caches the thumbnail, bucket name and media count views of one bucket row, looked up once by id
 * so binding need not search the layout again. GalleryItemClickListener case 0 reads its position
 * on click.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;

public final class BucketViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnailView;
    public final TextView nameView;
    public final TextView countView;

    public BucketViewHolder(View view) {
        super(view);
        this.thumbnailView = (ImageView) view.findViewById(R.id.item_gallery_media_bucket_img_thumbnail);
        this.nameView = (TextView) view.findViewById(R.id.item_gallery_media_bucket_tv_name);
        this.countView = (TextView) view.findViewById(R.id.item_gallery_media_bucket_tv_media_count);
    }
}
