/*
 * Feeds a RecyclerView with one row per CollectionItem in collections. onCreateViewHolder inflates
 * the listitem_collection layout, applies the app's custom typeface when one is loaded, and wraps
 * the view in a CollectionViewHolder that caches its child views and carries itemEvent.
 * onBindViewHolder fills those cached views from the item at the given position: title, cover
 * image, diary count text and favorite icon. It also attaches fresh click listeners to the
 * favorite button and to the whole row.
 */
package app.collection.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import app.callbacks.AppClickListener;
import app.callbacks.ClickHandler2;

import app.model.CollectionItem;

import kotlin.jvm.functions.Function1;

import ig.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

public final class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This field is not final, so the list can be replaced. getItemCount and onBindViewHolder read
     * it on each call, so the RecyclerView must be notified after any change.
     */
    public ArrayList<CollectionItem> collections;
    /**
     * This is handed unchanged to every view holder that is created; the adapter itself never
     * calls it.
     */
    public final Function1<String, Unit> itemEvent;

    public CollectionListAdapter(Context context, ArrayList<CollectionItem> arrayList, Function1<String, Unit> itemEvent) {
        Intrinsics.e((Object)context, "context"); // checkNotNullParameter
        Intrinsics.e(arrayList, "colList");
        this.context = context;
        this.collections = arrayList;
        this.itemEvent = itemEvent;
    }

    @Override
    public final int getItemCount() {
        return this.collections.size();
    }

    @Override
    public final int getItemViewType(int n) {
        // Every row reports the same type, so onCreateViewHolder ignores its view-type argument
        // and all rows share one layout.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        CollectionItem collectionItem = this.collections.get(n);
        Intrinsics.d((Object)collectionItem, "colList[position]");
        CollectionItem collectionItem2 = collectionItem;
        // The cast holds because onCreateViewHolder only ever creates CollectionViewHolder
        // instances.
        CollectionViewHolder holder = (CollectionViewHolder)viewHolder;
        holder.titleView.setText(collectionItem2.title);
        // An empty imageurl falls back to a fixed bundled resource URI for the cover.
        if (collectionItem2.imageurl.length() > 0) {
            holder.coverImage.setImageURI(collectionItem2.imageurl);
        } else {
            holder.coverImage.setImageURI("res:///2131689516");
        }
        // A count above zero gets a number and a singular or plural word: 1 gives "1 diary" and 3
        // gives "3 diaries". Zero or any negative count shows "0 diary".
        holder.diaryCountView.setText(collectionItem2.diarycount > 0L ? (collectionItem2.diarycount == 1L ? new StringBuilder().append(collectionItem2.diarycount).append(" diary").toString() : new StringBuilder().append(collectionItem2.diarycount).append(" diaries").toString()) : "0 diary");
        if (collectionItem2.isfavorite) {
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_full);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_line);
        }
        // Listeners are set on every bind rather than at creation because holders are recycled
        // across positions, and each listener must capture the item shown now. They are passed
        // codes 3 and 5 along with the holder and item.
        holder.favoriteButton.setOnClickListener(new ClickHandler2(collectionItem2, 3, holder));
        holder.itemView.setOnClickListener(new AppClickListener(holder, 5, collectionItem2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.e((Object)parent, "parent");
        // attachToRoot is false because the RecyclerView attaches row views itself. The parent is
        // still passed so that layout parameters resolve.
        View view = LayoutInflater.from((Context)this.context).inflate(R.layout.listitem_collection, parent, false);
        ViewGroup viewGroup;
        // The typeface helper takes a ViewGroup, so a root that is a plain View keeps the default
        // font.
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup)view;
        } else {
            viewGroup = null;
        }
        if (App.customTypeface != null && viewGroup != null) {
            MainActivity.Companion helper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b((Object)typeface);
            MainActivity.Companion.applyTypeface(helper, viewGroup, typeface);
        }
        Intrinsics.d((Object)view, "view");
        return new CollectionViewHolder(view, this.itemEvent);
    }

    /**
     * Holds the row's four child views, looked up by id once when the holder is created so that
     * binding does not search the view tree again.
     */
    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_VIEW_TYPE = 0;
        public final TextView diaryCountView;
        public final ImageButton favoriteButton;
        public final Function1<String, Unit> itemEvent;
        public final SimpleDraweeView coverImage;
        public final TextView titleView;
        /**
         * This refers to the same view that is passed to the superclass constructor.
         */
        public final View itemView;

        public CollectionViewHolder(View view, Function1<? super String, Unit> function1) {
            super((View)view);
            Intrinsics.e((Object)function1, "itemEvent");
            this.itemView = view;
            this.itemEvent = (Function1<String, Unit>)function1;
            this.coverImage = (SimpleDraweeView)view.findViewById(R.id.list_collection_image);
            this.titleView = (TextView)view.findViewById(R.id.list_collection_title);
            this.diaryCountView = (TextView)view.findViewById(R.id.list_collection_diarycount);
            this.favoriteButton = (ImageButton)view.findViewById(R.id.list_collection_favorite);
        }
    }

}
