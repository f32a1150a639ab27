/*
 * Shows a list of CollectionItem entries in a RecyclerView, one inflated row per item with a title
 * and an image. Rows are inflated in onCreateViewHolder, restyled with the app-wide custom
 * typeface when one is set, and filled in onBindViewHolder from the collections list by position.
 * The itemEvent callback passed to the constructor is handed to every view holder. Each row's
 * click goes through a ClickActionHandler built from the holder and the item.
 */
package app.mood;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickActionHandler;
import app.model.CollectionItem;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Held by reference, not copied, so changes made to this list reach the rows only after the
     * adapter is notified.
     */
    public ArrayList<CollectionItem> collections;

    public final Function1<String, Unit> itemEvent;


    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so one constant view type is returned for any position.
        return 1;
    }


    public CollectionAdapter(Context context, ArrayList collections, Function1 itemEvent) {
        this.context = context;
        this.collections = collections;
        this.itemEvent = itemEvent;
    }


    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewGroup group;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_collection_main, parent, false);
        // The typeface helper takes a ViewGroup, so a root that is not a group leaves group null
        // and skips the restyling.
        if (inflate instanceof ViewGroup) {
            group = (ViewGroup) inflate;
        } else {
            group = null;
        }
        if (App.customTypeface != null && group != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(companion, group, typeface);
        }
        return new CollectionViewHolder(inflate, this.itemEvent);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = this.collections.get(position);
        CollectionItem item = (CollectionItem) obj;
        CollectionViewHolder itemHolder = (CollectionViewHolder) holder;
        itemHolder.title.setText(item.title);
        // Both branches set an image, so a recycled holder never keeps the previous row's picture;
        // an empty imageurl falls back to a fixed resource URI.
        if (item.imageurl.length() > 0) {
            itemHolder.image.setImageURI(item.imageurl);
        } else {
            itemHolder.image.setImageURI("res:///2131689516");
        }
        // The listener is rebuilt on each bind so that a recycled holder reports the item it shows
        // now, not the one it held before.
        itemHolder.rootView.setOnClickListener(new ClickActionHandler(itemHolder, item, 3));
    }

    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final View rootView;

        public final Function1<String, Unit> itemEvent;

        public final SimpleDraweeView image;

        public final TextView title;

        /**
         * The image and title views are looked up once per inflated row, so binding does not
         * search the view tree again.
         */
        public CollectionViewHolder(View view, Function1<? super String, Unit> itemEvent) {
            super(view);
            this.rootView = view;
            this.itemEvent = (Function1<String, Unit>) itemEvent;
            this.image = (SimpleDraweeView) view.findViewById(R.id.list_collectionmain_image);
            this.title = (TextView) view.findViewById(R.id.list_collectionmain_title);
        }
    }
}
