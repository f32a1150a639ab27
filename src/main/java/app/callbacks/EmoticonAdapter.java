/*
 * Shows a grid of emoticon thumbnails for the emoticon type at index selectedType. An index
 * outside emoticonTypes yields no rows and makes binding a no-op. Each thumbnail is read from a
 * cache file when present. Otherwise it is downloaded from Firebase Storage into that file while a
 * progress bar shows, and the result is handed to a success callback. The click listener given to
 * the constructor is passed to every view holder.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.storage.FirebaseStorage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.callback3.SuccessForwarder;
import app.model.Emoticon;
import app.model.EmoticonType;

import java.io.File;
import java.util.ArrayList;

public final class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index into emoticonTypes; getItemCount and onBindViewHolder both check it is in range before
     * use.
     */
    public int selectedType;
    public ChattingFragment fragment;
    public EmoticonTypeAdapter.EmoticonTypeViewHolder holder;
    public final Context context;
    public ArrayList<EmoticonType> emoticonTypes;
    public final Function1<String, Unit> itemClickListener;

    public EmoticonAdapter(Context context, ArrayList<EmoticonType> emoticonTypes, Function1<String, Unit> itemClickListener) {
        super();
        this.context = context;
        this.emoticonTypes = emoticonTypes;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        // For example, with 3 types, a selectedType of -1 or 3 gives 0 rows.
        var selectedType = this.selectedType;
        if (selectedType < 0 || selectedType >= this.emoticonTypes.size())
            return 0;
        else
            return this.emoticonTypes.get(this.selectedType).emoticons.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only one row type exists, so every holder comes from the emoticon item layout.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var selectedType = this.selectedType;
        if (!(selectedType < 0 || selectedType >= this.emoticonTypes.size())) {
            Emoticon emoticon = (Emoticon) this.emoticonTypes.get(this.selectedType).emoticons.get(position);

            EmoticonViewHolder viewHolder;
            if (holder instanceof EmoticonViewHolder) {
                viewHolder = (EmoticonViewHolder) holder;
            } else {
                viewHolder = null;
            }

            if (viewHolder != null) {
                // Clearing the image first keeps a recycled holder from showing the previous
                // emoticon while the new one loads.
                viewHolder.image.setImageDrawable(null);
                var context = viewHolder.adapter.context;
                var name = emoticon.thumbnail;
                // Emoticons are cached in the external cache dir, falling back to the internal one
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                // The thumbnail path is used as the file name inside the cache directory, so the
                // same thumbnail always maps to the same file.
                var file = new File(cacheDir, name);
                // The tag records which file this holder now expects, since the holder may be
                // rebound to another emoticon before an earlier download finishes.
                viewHolder.image.setTag(R.id.emoticonitem_image, file);
                if (file.exists()) {
                    viewHolder.progress.setVisibility(View.GONE);
                    ImageView imageView = viewHolder.image;
                    Uri uri = Uri.fromFile(file);
                    imageView.setImageURI(uri);
                } else {
                    viewHolder.progress.setVisibility(View.VISIBLE);
                    // The download is saved straight into the cache file, so a later bind of the
                    // same thumbnail finds it and skips the network.
                    var task = FirebaseStorage.getInstance(MainActivity.Companion.getBucketId()).getReference()
                        .child(emoticon.thumbnail)
                        .getFile(file);
                    task.addOnSuccessListener(new SuccessForwarder(new ImageLoadCallback(viewHolder, file), 5));
                    task.addOnFailureListener(new ErrorResultHandler(0, viewHolder));
                }

                var imageView2 = viewHolder.card;
                // Every bind installs a new click listener with the current emoticon, replacing
                // the one from the holder's previous row.
                imageView2.setOnClickListener(new DoubleTapClickListener(viewHolder, emoticon));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var inflate = LayoutInflater.from(this.context).inflate(
            R.layout.listitem_emoticonitem, parent, false
        );
        var adapter = this.itemClickListener;
        // The holder gets the adapter's itemClickListener so its click handling can report a
        // chosen emoticon.
        return new EmoticonAdapter.EmoticonViewHolder(this, inflate, adapter);
    }

    public static final class EmoticonViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;
        public final EmoticonAdapter adapter;
        public final Function1<String, Unit> itemClick;
        public final MaterialCardView card;
        public final ImageView image;
        public final ProgressBar progress;

        public EmoticonViewHolder(EmoticonAdapter adapter, View view, Function1<? super String, Unit> itemClick) {
            super(view);
            this.adapter = adapter;
            // The unchecked cast narrows the wildcard type to the field's declared
            // Function1<String, Unit>.
            this.itemClick = (Function1<String, Unit>) itemClick;
            this.card = (MaterialCardView) view.findViewById(R.id.emoticonitem_parent);
            this.image = (ImageView) view.findViewById(R.id.emoticonitem_image);
            this.progress = (ProgressBar) view.findViewById(R.id.emoticonitem_progress);
        }
    }
}
