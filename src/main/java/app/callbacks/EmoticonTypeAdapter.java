/*
 * Binds a list of EmoticonType entries to RecyclerView rows that each show one image. For each
 * row, onBindViewHolder picks a file name from the entry's selected flag and looks for that file
 * in the external cache directory, or in the internal cache when there is none. A file that exists
 * is loaded directly; otherwise a yd task keyed by MainActivity's bucket id writes it to that path
 * and LoadImageFileAction handles completion. Row clicks go to an ItemClickListener built from the
 * holder and entry, and the adapter's itemClick is passed into every holder.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import app.bridge.FileImageLoader;
import app.callback.LaunchForwardingConsumer;
import app.model.EmoticonType;

import java.io.File;
import java.util.ArrayList;

public final class EmoticonTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Not final, so the list can be swapped; getItemCount and onBindViewHolder read the current
     * list on each call.
     */
    public ArrayList<EmoticonType> emoticonTypes;
    public final hg.l_2<String, kotlin.Unit> itemClick;

    public EmoticonTypeAdapter(Context context, ArrayList emoticonTypes, hg.l_2<String, kotlin.Unit> itemClick) {
        super();
        ig.h_2.e(emoticonTypes, "emoticonTypes");
        this.context = context;
        this.emoticonTypes = emoticonTypes;
        this.itemClick = itemClick;
    }

    @Override
    public final int getItemCount() {
        return emoticonTypes.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.emoticonTypes.get(position);
        ig.h_2.d(item, "emoticonTypes[position]");
        EmoticonType emoticonType = (EmoticonType) item;
        // A holder of any other type is skipped, and the bind then does nothing for that position.
        EmoticonTypeViewHolder viewHolder;
        if (holder instanceof EmoticonTypeViewHolder) {
            viewHolder = (EmoticonTypeViewHolder) holder;
        } else {
            viewHolder = null;
        }
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            int color;
            // Selected items get a light grey background.
            if (emoticonType.selected) {
                color = -3355444;
            } else {
                color = d0.a_2.d_2.a(viewHolder.adapter.context, R.color.color_background);
            }
            itemView.setBackgroundColor(color);
            String name;
            // Selected entries show the image named by description and unselected ones the
            // thumbnail, so a row swaps files when its selection flips.
            if (emoticonType.selected) {
                name = emoticonType.description;
            } else {
                name = emoticonType.thumbnail;
            }
            Context context = viewHolder.adapter.context;
            ig.h_2.e(context, "context");
            ig.h_2.e(name, "name");
            File externalCacheDir;
            // getCacheDir is used when getExternalCacheDir returns null, so a file path is always
            // built.
            File file = new File((externalCacheDir = context.getExternalCacheDir()) == null ? context.getCacheDir()
                    : externalCacheDir, name);
            // The tag records which file this image view is meant to show; a recycled holder has
            // it overwritten on its next bind.
            viewHolder.image.setTag(R.id.emoticontype_image, file);
            // Show the cached image, or download it into the cache first.
            if (file.exists()) {
                FileImageLoader.load(file, "fromFile(this)", viewHolder.image);
            } else {
                // The task is given file as its destination, so a finished download lands where
                // the next bind's exists check will find it.
                yd.p_2 task = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(name).m(file);
                LoadImageFileAction downloadCallback = new LoadImageFileAction(viewHolder, file);
                LaunchForwardingConsumer listener = new LaunchForwardingConsumer(downloadCallback, 7);
                task.b.a(null, null, listener);
            }
            // A new listener is built on each bind, so it refers to the entry now at this position
            // rather than to an earlier one.
            viewHolder.itemView.setOnClickListener(new ItemClickListener(viewHolder, 2, emoticonType));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        ig.h_2.e(parent, "parent");
        // The row layout is inflated against parent without being attached, because RecyclerView
        // attaches rows itself.
        return new EmoticonTypeViewHolder(this,
                androidx.recyclerview.widget.k_2.c(context, R.layout.listitem_emoticontype, parent, false,
                "from(context).inflate(R.\u2026ticontype, parent, false)"), itemClick);
    }

    /**
     * Keeps the row view, its image view, the click callback and the adapter, which bind uses to
     * reach the context.
     */
    public final static class EmoticonTypeViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        public EmoticonTypeViewHolder(EmoticonTypeAdapter emoticonTypeAdapter, View view, hg.l_2<? super String, kotlin.Unit> onItemClick) {
            super(view);
            ig.h_2.e(emoticonTypeAdapter, "adapter");
            ig.h_2.e(onItemClick, "itemClick");
            adapter = emoticonTypeAdapter;
            // This itemView field shadows RecyclerView.ViewHolder's own itemView, which
            // super(view) has already set to the same view.
            itemView = view;
            itemClick = (hg.l_2<String, kotlin.Unit>) onItemClick;
            image = (ImageView) itemView.findViewById(R.id.emoticontype_image);
        }


        public final EmoticonTypeAdapter adapter;
        public final View itemView;
        public final ImageView image;
        public final hg.l_2<String, kotlin.Unit> itemClick;
    }
}
