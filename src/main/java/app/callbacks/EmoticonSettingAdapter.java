/*
 * Binds a list of emoticon types to rows of a settings list, each showing a name, an image, a hide
 * toggle and a drag handle. A row counts as hidden when its id appears in hiddenNames, and binding
 * picks both the toggle icon and the image name to load from that. Images come from the app's
 * cache directory and are downloaded into it when missing, with a view tag keeping a recycled row
 * from showing a stale download. Click and touch handling go to AppClickListener and
 * ItemTouchListener, created fresh on each bind.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.FileImageLoader;
import app.bucketlist.ViewHolderCallback;
import app.model.EmoticonType;
import app.model.ResultForwarder;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;

public final class EmoticonSettingAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Backs getItemCount and onBindViewHolder by position, so changes to it need the matching
     * RecyclerView notify calls.
     */
    public ArrayList<EmoticonType> emoticonTypes;
    
    public ViewHolderCallback dragListener;
    
    public int fromPosition;
    
    public int toPosition;
    
    /**
     * Holds ids, not names: onBindViewHolder matches entries against each emoticon's id. It starts
     * empty, so every row first binds as shown.
     */
    public ArrayList<String> hiddenNames;
    
    public EmoticonSettingAdapter(Context context, ArrayList<EmoticonType> emoticonTypes, ViewHolderCallback mStartDragListener) {
        this.context = context;
        this.emoticonTypes = emoticonTypes;
        this.dragListener = mStartDragListener;
        this.fromPosition = -1;
        this.toPosition = -1;
        this.hiddenNames = new ArrayList<String>();
    }
    
    @Override
    public final int getItemCount() {
        return this.emoticonTypes.size();
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Every row uses one view type, which is why onCreateViewHolder ignores viewType.
        return 1;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EmoticonType oEmoticon = this.emoticonTypes.get(position);
        if (holder instanceof EmoticonViewHolder) {
            EmoticonViewHolder myViewHolder = (EmoticonViewHolder)holder;
            myViewHolder.nameText.setText(oEmoticon.name);
            // Linear search for the emoticon's id; index stays -1 when it is absent. For example
            // hiddenNames [a, b] and id b give index 1, so the row binds as hidden.
            int index = -1;
            int i = 0;
            for (String name : myViewHolder.adapter.hiddenNames) {
                if (Intrinsics.areEqual(name, oEmoticon.id)) {
                    index = i; break;
                } 
                i++;
            } 
            
            if (index >= 0) {
                myViewHolder.hideButton.setImageResource(R.drawable.ic_emoticon_hide);
            } else {
                myViewHolder.hideButton.setImageResource(R.drawable.ic_emoticon_show);
            } 
            
            // A hidden row loads the image named by description and a shown row the one named by
            // thumbnail; either value must be non-null, as loadImage rejects null.
            myViewHolder.loadImage((index >= 0) ? oEmoticon.description : oEmoticon.thumbnail);
            
            // Listeners are replaced on every bind so a recycled holder acts on the emoticon it
            // shows now, not the one it showed before.
            myViewHolder.hideButton.setOnClickListener(new AppClickListener(myViewHolder, 1, oEmoticon));
            
            myViewHolder.sortButton.setOnTouchListener(new ItemTouchListener(myViewHolder, 0));
        } 
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        Intrinsics.checkNotNullParameter(parent, "parent"); View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_emoticonsetting, (ViewGroup)parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // The custom typeface is applied to the inflated tree only when its root is a ViewGroup
        // and a typeface has been set.
        if ((ViewGroup)((view instanceof ViewGroup) ? view : null) != null && 
            App.customTypeface != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            MainActivity.Companion.applyTypeface(mainHelper, (ViewGroup)
                    ((view instanceof ViewGroup) ? view : null), App.customTypeface);
        } 
        return new EmoticonViewHolder(this, view);
    }
    
    public static final class EmoticonViewHolder
            extends RecyclerView.ViewHolder {
        public final View itemView;
        
        public final ImageView emoticonImage;
        
        public final TextView nameText;
        
        public final ImageButton hideButton;
        
        public final ImageView sortButton;
        
        public final EmoticonSettingAdapter adapter;
        
        public static final int VIEW_TYPE = 0;
        
        public EmoticonViewHolder(EmoticonSettingAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.itemView = view;
            this.emoticonImage = (ImageView)view.findViewById(R.id.list_emoticonsetting_image);
            this.nameText = (TextView)view.findViewById(R.id.list_emoticonsetting_name);
            this.hideButton = (ImageButton)view.findViewById(R.id.list_emoticonsetting_hide);
            this.sortButton = (ImageView)view.findViewById(R.id.list_emoticonsetting_sort);
        }
        
        /**
         * Maps imageName to a file of that name in the cache directory and shows it, downloading
         * the file first when it does not exist yet.
         */
        public final void loadImage(String imageName) {
            Intrinsics.checkNotNullParameter(imageName, "name");
            Context context = this.adapter.context;
            // Falls back to the internal cache when external storage is unavailable
            File externalCacheDir = context.getExternalCacheDir();
            final File file = new File(externalCacheDir == null ? context.getCacheDir() : externalCacheDir, imageName);
            // Tags the view with the file it should show now; a later bind overwrites the tag,
            // which is how the download callback detects a row that has moved on.
            this.emoticonImage.setTag(R.id.list_emoticonsetting_image, file);
            if (file.exists()) {
                // A cached file is shown at once and no download starts.
                FileImageLoader.setImageFile(file, "fromFile(this)", this.emoticonImage);
            } else {
                MainActivity.Companion helper = MainActivity.Companion;
                // The bucket id held by MainActivity selects where the image is fetched from.
                String bucketId = MainActivity.Companion.getBucketId();
                // Downloads the image into the cache file, then shows it
                yd.p_2 downloadTask = yd.c_2.c(bucketId).e().d(imageName).m(file);
                // Its argument is ignored; it only decides whether the downloaded file is still
                // wanted by this view.
                final class DownloadCallback extends Lambda implements Function1 {
                    DownloadCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object p1) {
                        ImageView image = EmoticonViewHolder.this.emoticonImage;
                        // Shows the file only while the view still carries it as its tag; once the
                        // row is rebound to another emoticon the tags differ and the finished
                        // download is not shown.
                        if (image != null && file.equals(image.getTag(R.id.list_emoticonsetting_image))) {
                            FileImageLoader.setImageFile(file, "fromFile(this)", image);
                        }
                        return Unit.INSTANCE;
                    }
                }
                ResultForwarder listener = new ResultForwarder(new DownloadCallback(), 13);
                downloadTask.b.a(null, null, listener);
            } 
        }
    }
}
