/*
 * RecyclerView adapter that shows one image per MarketItem, loaded from a cache file named after
 * the item. On bind, a row whose file is already cached is filled at once. Otherwise the row shows
 * a progress bar and a download from the app's storage bucket starts, and BundleImageCallback
 * finishes the row later. Each row's tag holds its current item, so a download that ends after the
 * row was reused for another item is ignored. Taps on the image go to a PayloadClickListener that
 * carries the item.
 */
package app.market.callback;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers.CommonUtils;
import app.model.MarketItem;
import app.storage.StorageClient;
import app.ui.PayloadClickListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;

public final class BundleImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Function1<String, Unit> onClick;
    /**
     * Read by position on every bind, and getItemCount reports its size, so a row exists for each
     * element.
     */
    public ArrayList<MarketItem> list;

    /**
     * Finds the image and progress views once per row. The adapter reference gives access to the
     * shared context for cache lookups and downloads.
     */
    public static final class BundleImageViewHolder extends RecyclerView.ViewHolder {
        public final BundleImageAdapter adapter;
        public final Function1<String, Unit> onClick;
        public final SimpleDraweeView image;
        public final ProgressBar progress;

        public BundleImageViewHolder(BundleImageAdapter bundleImageAdapter, View view, Function1<? super String, Unit> function1) {
            super(view);
            Intrinsics.e(bundleImageAdapter, "adapter");
            Intrinsics.e(function1, "onClick");
            this.adapter = bundleImageAdapter;
            this.onClick = (Function1<String, Unit>) function1;
            this.image = (SimpleDraweeView) view.findViewById(R.id.list_bundleimmage_image);
            this.progress = (ProgressBar) view.findViewById(R.id.list_bundleimmage_progress);
        }

        /**
         * Assumes the cache file for marketItem.name is already present. onBindViewHolder calls
         * this only after checking, and BundleImageCallback calls it only after a positive
         * download result. The progress bar is hidden first because the image now shows its own
         * loading drawable.
         */
        public final void bindItem(MarketItem marketItem) {
            this.progress.setVisibility(View.GONE);
            Context itemContext = this.adapter.context;
            String name = marketItem.name;
            // Cached images live in the external cache dir, or the internal one if there is none
            File externalCacheDir = itemContext.getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = itemContext.getCacheDir();
            }
            File cacheFile = new File(externalCacheDir, name);
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = o5.b_2.a();
            Uri fromFile = Uri.fromFile(cacheFile);
            Intrinsics.d(fromFile, "fromFile(this)");
            builder.setUri(fromFile);
            // Passing the current controller lets Fresco reuse it for the new request instead of
            // building a fresh one on each rebind.
            builder.setOldController(this.image.getController());
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = this.image.getHierarchy();
            // The progress drawable shows while the file is decoded, and FOCUS_CROP fills the view
            // by cropping around the focus point rather than letterboxing.
            hierarchy.setProgressBarImage(new com.facebook.drawee.drawable.ProgressBarDrawable());
            hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP);
            this.image.setController(controller);
        }
    }

    public BundleImageAdapter(Context context2, ArrayList<MarketItem> arrayList, Function1<? super String, Unit> function1) {
        Intrinsics.e(context2, "context");
        Intrinsics.e(arrayList, "list");
        this.context = context2;
        this.list = arrayList;
        this.onClick = (Function1<String, Unit>) function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any holder of another type becomes null, so the block below skips it and nothing is
        // bound.
        if (!(viewHolder instanceof BundleImageViewHolder)) {
            viewHolder = null;
        }
        BundleImageViewHolder bundleImageViewHolder = (BundleImageViewHolder) viewHolder;
        if (bundleImageViewHolder != null) {
            Object obj = this.list.get(i);
            Intrinsics.d(obj, "list[position]");
            MarketItem marketItem = (MarketItem) obj;
            // Marks the row with its current item, which BundleImageCallback checks.
            bundleImageViewHolder.itemView.setTag(marketItem);
            // Items with an empty name start no load and no download, but still get the click
            // listener set below.
            if (marketItem.name.length() > 0) {
                if (CommonUtils.Companion.cacheFileExists(bundleImageViewHolder.adapter.context, marketItem.name)) {
                    bundleImageViewHolder.bindItem(marketItem);
                } else {
                    // Show the progress bar and clear the image while downloading.
                    // BundleImageCallback then binds the item or hides the bar, unless the row
                    // has been bound to another item by then.
                    bundleImageViewHolder.progress.setVisibility(View.VISIBLE);
                    // Clearing the image stops a reused row from showing the previous item's
                    // picture while the download runs.
                    bundleImageViewHolder.image.setImageURI("");
                    MainActivity.Companion companion = MainActivity.Companion;
                    CommonUtils.Companion.downloadFromStorage(StorageClient.forBucket(MainActivity.Companion.getBucketId()), bundleImageViewHolder.adapter.context, marketItem.name, new BundleImageCallback(bundleImageViewHolder, marketItem));
                }
            }
            // Set on every bound row, whether its image came from the cache, is still downloading,
            // or was skipped.
            bundleImageViewHolder.image.setOnClickListener(new PayloadClickListener(bundleImageViewHolder, 6, marketItem));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.e(viewGroup, "parent");
        // Every holder gets the same onClick function given to the adapter.
        return new BundleImageViewHolder(this, androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_bundleimage, viewGroup, false, "from(context).inflate(R.…ndleimage, parent, false)"), this.onClick);
    }
}
