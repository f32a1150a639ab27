/*
 * Sets the collection's favorite flag and redraws the header's favorite button to match, using the
 * full or line icon. It is a one-argument function whose argument is ignored. The flag and holder
 * are captured when it is built, so each instance always applies the same value.
 */
package app.collection.ui;

import android.widget.ImageView;

import app.model.CollectionItem;

import com.jallavo.android.luvda.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionFavoriteSetter extends Lambda implements Function1 {
    public final /* synthetic */ CollectionItem collection;
    public final /* synthetic */ boolean favorite;
    public final /* synthetic */ CollectionAdapter.HeadViewHolder holder;

    public CollectionFavoriteSetter(CollectionItem collectionItem, boolean favorite, CollectionAdapter.HeadViewHolder headViewHolder) {
        super(1);
        this.collection = collectionItem;
        this.favorite = favorite;
        this.holder = headViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageView imageView;
        int i;
        this.collection.isfavorite = this.favorite;
        if (this.collection.isfavorite) {
            imageView = this.holder.favoriteButton;
            i = R.drawable.ic_favorite_full;
        } else {
            imageView = this.holder.favoriteButton;
            i = R.drawable.ic_favorite_line;
        }
        imageView.setImageResource(i);
        return Unit.INSTANCE;
    }
}
