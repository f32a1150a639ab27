/*
 * Shows a list of CustomFont rows and fetches the files each row needs into the app cache.
 * onCreateViewHolder builds a FontViewHolder that keeps a reference to this adapter, and
 * onBindViewHolder reads the adapter's context and selectedName through it to set the selection
 * indicators, the thumbnail or name text, and the download icon. A thumbnail missing from the
 * cache is fetched and shown later by FontImageLoadCallback. FontViewHolder.tryLoadFont handles
 * one style index per call, either a cache check or a fetch, then continues with the next index
 * and calls its callback with true after all four are done.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import app.callbacks.ListClickDispatcher;

import app.callback3.FailureForwarder;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;
import app.callback3.SuccessForwarder;

import app.model.CustomFont;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import hg.Function1;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;

public final class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Not final, so the list can be replaced; getItemCount and onBindViewHolder read whichever
     * list is held at the time of the call.
     */
    public ArrayList<CustomFont> fonts;
    public final Function1<CustomFont, Unit> onItemClick;
    /**
     * Compared with each font's displayName at bind time to decide which row shows the indicators.
     */
    public String selectedName;

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        /**
         * Gives the holder the shared context and the current selectedName without copying either.
         */
        public final FontAdapter adapter;
        public final Function1<CustomFont, Unit> onItemClick;
        public final View indicator1;
        public final View indicator2;
        public final ImageView image;
        public final TextView name;
        public final ImageView downloadIcon;
        public final ProgressBar progressBar;
        public final View itemView;

        public FontViewHolder(FontAdapter adapterFontAdapter, View viewIn,
                              Function1<? super CustomFont, Unit> itemClick) {
            super(viewIn);
            Intrinsics.e(adapterFontAdapter, "adapter");
            Intrinsics.e(itemClick, "itemClick");
            adapter = adapterFontAdapter;
            itemView = viewIn;
            onItemClick = (Function1<CustomFont, Unit>) itemClick;

            indicator1 = itemView.findViewById(R.id.list_font_indicator1);
            indicator2 = itemView.findViewById(R.id.list_font_indicator2);
            image = (ImageView) itemView.findViewById(R.id.list_font_image);
            name = (TextView) itemView.findViewById(R.id.list_font_name);
            downloadIcon = (ImageView) itemView.findViewById(R.id.list_font_download);
            progressBar = (ProgressBar) itemView.findViewById(R.id.list_font_progress);
        }

        // Walks the regular, bold, italic and bold-italic files in turn, downloading those not yet cached
        public final void tryLoadFont(int i, CustomFont font, Function1<? super Boolean, Unit> callback) {
            // Indexes 0 to 3 each pick a style, and any other index goes to the final callback.
            // Example: regular is cached, bold has an empty name and italic is not cached. Index 0
            // finds the file, 1 is skipped, and 2 starts a fetch and returns. On success, index 3
            // is checked, then index 4 calls callback with true.
            if (i >= 0 && i < 4) {
                // 0 gives regular, 1 bold, 2 italic and 3 boldItalic.
                String fontFile = i != 0 ? (i != 1 ? (i != 2 ? font.boldItalic : font.italic) : font.bold) : font.regular;
                // An empty file name counts as nothing to load, so the walk moves on to the next
                // index.
                if (fontFile.length() > 0) {
                    Context context = adapter.context;
                    Intrinsics.e(context, "context");
                    boolean fileExists = false;
                    // External cache first, internal cache when that returns null. The fetch
                    // target below uses the same rule, so this check and the written file point at
                    // the same directory.
                    try {
                        File externalCacheDir = context.getExternalCacheDir();
                        if (externalCacheDir == null) {
                            externalCacheDir = context.getCacheDir();
                        }
                        fileExists = new File(externalCacheDir, fontFile).exists();
                    } catch (Exception exception) {}
                    // An exception during the check leaves fileExists false, so the file is
                    // fetched again and the walk does not stop.
                    if (!fileExists) {
                        // Continuation for this index. True moves on to i + 1 with the same font
                        // and callback. Any other value hides the progress bar and ends the walk
                        // without calling callback.
                        final class FontFallbackCallback extends Lambda implements Function1 {
                            FontFallbackCallback() {
                                super(1);
                            }

                            @Override
                            public final Object f(Object obj) {
                                if (((Boolean) obj).booleanValue()) {
                                    tryLoadFont(i + 1, font, callback);
                                } else {
                                    ProgressBar progress = FontViewHolder.this.progressBar;
                                    if (progress != null) progress.setVisibility(View.INVISIBLE);
                                }
                                return Unit.INSTANCE;
                            }
                        }

                        Function1<Boolean, Unit> fallbackCallback = new FontFallbackCallback();
                        MainActivity.Companion helper = MainActivity.Companion;
                        // The chain is seeded with MainActivity.Companion.getBucketId() and this
                        // style's file name; its m call below is given the cache file to write.
                        yd.k_2 mediaReference =
                                yd.c_2.c(MainActivity.Companion.getBucketId())
                                        .e()
                                        .d(fontFile);
                        Context downloadContext = adapter.context;
                        Intrinsics.e(downloadContext, "context");
                        File downloadDir = downloadContext.getExternalCacheDir();
                        if (downloadDir == null) {
                            downloadDir = downloadContext.getCacheDir();
                        }
                        yd.p_2 downloadTask = mediaReference.m(new File(downloadDir, fontFile));
                        // DownloadSuccessCallback turns a success into true for the fallback, and
                        // the FailureForwarder wraps that same fallback, so both outcomes go
                        // through the one continuation above.
                        DownloadSuccessCallback downloadCallback = new DownloadSuccessCallback(fallbackCallback);
                        SuccessForwarder successCallback = new SuccessForwarder(downloadCallback, 22);
                        downloadTask.b.a(null, null, successCallback);
                        FailureForwarder failureCallback = new FailureForwarder(fallbackCallback, 8);
                        downloadTask.c.a(null, null, failureCallback);
                        // Returns at once; the walk resumes only from the registered listeners, so
                        // tryLoadFont never waits for a fetch.
                        return;
                    }
                    // The file is already cached, so the next style is checked in the same call
                    // stack without a fetch.
                    tryLoadFont(i + 1, font, callback);
                    return;
                }
                tryLoadFont(i + 1, font, callback);
                return;
            }
            // All four indexes are handled. A null callback is allowed, and then no one is
            // notified.
            if (callback != null) {
                callback.f(true);
            }
        }
    }

    public FontAdapter(Context contextIn, ArrayList<CustomFont> fontList,
                       Function1<? super CustomFont, Unit> fontClick) {
        Intrinsics.e(contextIn, "context");
        Intrinsics.e(fontList, "fontList");
        context = contextIn;
        fonts = fontList;
        onItemClick = (Function1<CustomFont, Unit>) fontClick;
        selectedName = "";
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses one view type, so onCreateViewHolder ignores its viewType argument.
        return 1;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        FontViewHolder holder = (FontViewHolder) vh;
        CustomFont item = fonts.get(i);
        Intrinsics.d(item, "fontList[position]");
        CustomFont font = item;
        // Both indicators follow the check of displayName against the adapter's selectedName. GONE
        // takes them out of the layout instead of leaving blank space.
        if (Intrinsics.a(font.displayName, holder.adapter.selectedName)) {
            holder.indicator1.setVisibility(View.VISIBLE);
            holder.indicator2.setVisibility(View.VISIBLE);
        } else {
            holder.indicator1.setVisibility(View.GONE);
            holder.indicator2.setVisibility(View.GONE);
        }
        // With no thumbnail, the row shows the name as text. The image stays INVISIBLE so the row
        // keeps its size.
        if (font.thumbnail.length() == 0) {
            holder.image.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.name.setText(font.displayName);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            // A cached thumbnail is shown at once from its cache URI, with no progress bar.
            if (LuvdaHelpers.CommonUtils.cacheFileExists(holder.adapter.context, font.thumbnail)) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                Uri cacheFileUri = LuvdaHelpers.CommonUtils.getCacheFileUri(holder.adapter.context,
                        font.thumbnail);
                holder.image.setImageURI(cacheFileUri);
            } else {
                // The thumbnail is not cached, so the progress bar shows while it is fetched into
                // its cache file. FontImageLoadCallback later hides the bar and sets the image.
                holder.progressBar.setVisibility(View.VISIBLE);
                MainActivity.Companion helper = MainActivity.Companion;
                yd.p_2 downloadTask = yd.c_2.c(MainActivity.Companion.getBucketId())
                        .e()
                        .d(font.thumbnail)
                        .m(LuvdaHelpers.CommonUtils.getCacheFile(holder.adapter.context, font.thumbnail));
                FontImageLoadCallback imageCallback = new FontImageLoadCallback(holder, font);
                SuccessCallback successCallback = new SuccessCallback(imageCallback, 27);
                downloadTask.b.a(null, null, successCallback);
            }
        }
        // The download icon stays visible until font.selected is true, which FontDownloadCallback
        // sets.
        holder.downloadIcon.setVisibility(font.selected ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new ListClickDispatcher(font, 6, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.e(recyclerView, "parent");
        View view = androidx.recyclerview.widget.k_2.c(context, R.layout.listitem_font, recyclerView, false,
                "from(context).inflate(R.\u2026item_font, parent, false)");
        // Every holder shares this adapter and the same onItemClick, which FontDownloadCallback
        // calls through the holder.
        return new FontViewHolder(this, view, onItemClick);
    }

}
