/*
 * RecyclerView adapter for a media picker that shows three kinds of rows: media buckets (view type
 * 600), images (601) and videos (602). Each item reports its type through getViewType.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts both holder and item
 * to the matching classes, so an item whose type and class disagree fails with ClassCastException.
 * The thumbnail size and text size are fixed at construction and applied to every row; any other
 * view type throws.
 */
package app.mediapicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import c4.i_2;

import com.jallavo.android.luvda.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.gallery.BucketViewHolder;
import app.gallery.GalleryItemClickListener;
import app.gallery.ImageViewHolder;
import app.gallery.MessageLongClickListener;
import app.gallery.VideoViewHolder;

import ig.h_2;

import items.ChatItem;
import items.MediaBucketItem;
import items.MediaItem;
import items.VideoItem;

import listeners.ItemActionListener;
import listeners.ItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Public and mutable; the adapter reads it on every count, type and bind call and keeps no
	 * copy of it.
	 */
	public ArrayList<? extends MediaItem> itemList;

	/**
	 * Null when the four-argument constructor is used, yet still passed to each image row's
	 * long-click listener.
	 */
	public final ItemActionListener longClickListener;
	public final float textSize;
	public final int thumbnailSize;
	public Context context;

	public final ItemClickListener itemClickListener;

	/**
	 * Builds the adapter without a long-click listener.
	 */
	public MediaAdapter(final ArrayList arrayList, final int thumbnailSize, final float textSize, final ItemClickListener itemClickListener) {
		this(arrayList, thumbnailSize, textSize, itemClickListener, null);
	}

	public MediaAdapter(final ArrayList<? extends MediaItem> itemList, final int thumbnailSize, final float textSize, final ItemClickListener itemClickListener, final ItemActionListener longClickListener) {
		super();
		h_2.e(itemList, "itemList");
		h_2.e(itemClickListener, "onRVItemClickListener");
		this.itemList = itemList;
		this.thumbnailSize = thumbnailSize;
		this.textSize = textSize;
		this.itemClickListener = itemClickListener;
		this.longClickListener = longClickListener;
	}

	@Override
	public final int getItemCount() {
		return this.itemList.size();
	}

	@Override
	public final int getItemViewType(final int position) {
		return this.itemList.get(position).getViewType();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup recyclerView, final int viewType) {
		h_2.e(recyclerView, "parent");
		// Cached from the first parent and reused for every later inflation.
		if (this.context == null) {
			this.context = recyclerView.getContext();
		}

		return switch (viewType) {
			case 600 -> new BucketViewHolder(androidx.recyclerview.widget.k_2.c(context, R.layout.uwmediapicker_item_gallery_media_bucket, recyclerView, false, "from(context)\n\t\t\t\t.infla…ia_bucket, parent, false)"));
			case 601 -> new ImageViewHolder(androidx.recyclerview.widget.k_2.c(context, R.layout.uwmediapicker_item_gallery_image, recyclerView, false, "from(context)\n\t\t\t\t.infla…ery_image, parent, false)"));
			case 602 -> new VideoViewHolder(androidx.recyclerview.widget.k_2.c(context, R.layout.uwmediapicker_item_gallery_video, recyclerView, false, "from(context)\n\t\t\t\t.infla…ery_video, parent, false)"));
			// Unknown view types fail here, before any binding.
			default -> throw new IllegalArgumentException(h_2.h(viewType, "UW Media Picker: Missing view type exception ViewType: "));
		};
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Switches on the item's own type rather than the holder's, so the item must still have
		// the type that created this holder.
		switch (this.itemList.get(position).getViewType()) {
			case 602 -> {
				final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
				final VideoItem videoItem = (VideoItem) this.itemList.get(position);
				final int thumbnailSize = this.thumbnailSize;
				final float videoTextSize = this.textSize;
				final ItemClickListener itemClickListener = this.itemClickListener;
				h_2.e(videoItem, "item");
				h_2.e(itemClickListener, "onMediaClickListener");
				final ImageView thumbnailView = videoViewHolder.thumbnailView;
				h_2.d(thumbnailView, "imgThumbnail");
				videoViewHolder.bindMedia(videoItem, thumbnailSize, itemClickListener, thumbnailView, videoViewHolder.selectedView);
				// Duration is in milliseconds: 3,725,000 ms gives 3725 s, so seconds = 5, minutes
				// = 62 % 60 = 2 and hours = 1, which selects the hour format; 125,000 ms gives 0
				// hours and shows 2 min 5 s with the minute format.
				final long duration = videoItem.duration;
				final long toSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
				final long secondsPerMinute = 60;
				final long seconds = toSeconds % secondsPerMinute;
				// The constant 60 also serves as minutes per hour here.
				final long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % secondsPerMinute;
				final long toHours = TimeUnit.MILLISECONDS.toHours(duration);
				videoViewHolder.durationView.setTextSize(videoTextSize);
				String durationText;
				if (toHours > 0L) {
					durationText = videoViewHolder.itemView.getContext().getString(R.string.uwmediapicker_time_format_hour_min_sec, toHours, minutes, seconds);
				} else {
					durationText = videoViewHolder.itemView.getContext().getString(R.string.uwmediapicker_time_format_min_sec, minutes, seconds);
				}

				videoViewHolder.durationView.setText(durationText);
				videoViewHolder.sizeView.setTextSize(videoTextSize);
				final TextView sizeView = videoViewHolder.sizeView;
				final String size = videoItem.size;
				// file size in bytes shown with a 1024-based unit, e.g. "1.5 MB"
				CharSequence sizeText = "0";
				// A null size shows empty text and a literal "0" shows "0"; only other values are
				// parsed as numbers.
				if (size != null) {
					if (!h_2.a(size, "0")) {
						final ArrayList units = e5.c_2.k(new String[]{"B", "KB", "MB", "GB", "TB"});
						// The cast truncates the base-1024 logarithm: 2048 bytes gives 1.1, index
						// 1, and 2048 / 1024 = 2, shown as "2 KB"; 1000 bytes gives 0.997, index
						// 0, shown as "1,000 B" because the pattern groups thousands and keeps at
						// most one decimal.
						final int unitIndex = (int) (Math.log10(Double.parseDouble(videoItem.size)) / Math.log10(1024.0));
						final DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
						final double parseDouble = Double.parseDouble(videoItem.size);
						sizeText = TextUtils.concat(decimalFormat.format(parseDouble / Math.pow(1024.0, unitIndex)), " ", (CharSequence) units.get(unitIndex));
					}
				} else {
					sizeText = "";
				}
				sizeView.setText(sizeText);
			}
			case 601 -> {
				final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
				final ChatItem chatItem = (ChatItem) this.itemList.get(position);
				final int thumbnailSize2 = this.thumbnailSize;
				final ItemClickListener itemClickListener2 = this.itemClickListener;
				final ItemActionListener longClickListener = this.longClickListener;
				h_2.e(chatItem, "item");
				h_2.e(itemClickListener2, "onMediaClickListener");
				final ImageView thumbnailView2 = imageViewHolder.thumbnailView;
				h_2.d(thumbnailView2, "imgThumbnail");
				imageViewHolder.bindMedia(chatItem, thumbnailSize2, itemClickListener2, thumbnailView2, imageViewHolder.selectedView);
				// The whole row gets a long-click listener built from the possibly null listener,
				// the argument 0 and the item.
				imageViewHolder.itemView.setOnLongClickListener(new MessageLongClickListener(longClickListener, 0, chatItem));
			}
			case 600 -> {
				final BucketViewHolder bucketViewHolder = (BucketViewHolder) holder;
				final MediaBucketItem mediaBucketItem = (MediaBucketItem) this.itemList.get(position);
				final int thumbnailSize3 = this.thumbnailSize;
				final float bucketTextSize = this.textSize;
				final ItemClickListener itemClickListener3 = this.itemClickListener;
				h_2.e(mediaBucketItem, "item");
				h_2.e(itemClickListener3, "onMediaBucketClickListener");
				// Bucket covers are forced into a thumbnailSize by thumbnailSize square before
				// loading.
				bucketViewHolder.thumbnailView.getLayoutParams().height = thumbnailSize3;
				bucketViewHolder.thumbnailView.getLayoutParams().width = thumbnailSize3;
				final RequestManager requestManager = Glide.with(bucketViewHolder.itemView);
				final String coverPath = mediaBucketItem.coverPath;
				Uri uri;
				// A null cover path leaves the Uri null instead of parsing it.
				if (coverPath == null) {
					uri = null;
				} else {
					uri = e0_2.Y(coverPath);
				}

				final RequestBuilder requestBuilder = requestManager.asDrawable().load(uri);
				// The request is sized to the square thumbnail, transformed with c4.l_2.c and an
				// i_2, and given a ColorDrawable from the picker's placeholder color resource.
				final l4.a_2 requestOptions = (l4.f_2) new l4.f_2().h(thumbnailSize3, thumbnailSize3);
				final l4.a_2 croppedOptions = (l4.f_2) requestOptions.o(c4.l_2.c, new i_2());
				final Context context = bucketViewHolder.itemView.getContext();
				final Object resourceId = d0.a_2.a;
				requestBuilder.apply(croppedOptions.i(new ColorDrawable(d0.a_2.d_2.a(context, R.color.colorUwMediaPickerImagePlaceHolder)))).into(bucketViewHolder.thumbnailView);
				bucketViewHolder.nameView.setText((CharSequence) mediaBucketItem.name);
				bucketViewHolder.nameView.setTextSize(bucketTextSize);
				// The media count is shown as a plain decimal string.
				bucketViewHolder.countView.setText((CharSequence) String.valueOf(mediaBucketItem.mediaCount));
				bucketViewHolder.countView.setTextSize(bucketTextSize);
				// Clicks on the whole row go to the bucket listener with the argument 0 and the
				// holder.
				bucketViewHolder.itemView.setOnClickListener(new GalleryItemClickListener(itemClickListener3, 0, bucketViewHolder));
			}
			// Unknown types throw here as well.
			default -> throw new RuntimeException(h_2.h(this.itemList.get(position).getViewType(), "UW Media Picker: Missing view type exception ViewType: "));
		}
	}
}
