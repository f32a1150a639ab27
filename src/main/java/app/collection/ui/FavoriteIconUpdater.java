/*
 * Runs as a one-argument callback that ignores its Void argument, to apply a favorite toggle to
 * one list row. It stores the new flag on the CollectionItem and switches the row's favorite
 * button between the full and outline drawables. This is the same choice that onBindViewHolder
 * makes.
 */
package app.collection.ui;

import android.widget.ImageView;

import com.jallavo.android.luvda.R;

import app.model.CollectionItem;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class FavoriteIconUpdater extends Lambda implements Function1 {
    public final CollectionItem collection;
    public final boolean favorite;
    public final CollectionListAdapter.CollectionViewHolder holder;

    public FavoriteIconUpdater(CollectionItem collectionItem, boolean favorite, CollectionListAdapter.CollectionViewHolder collectionViewHolder) {
        super(1);
        this.collection = collectionItem;
        this.favorite = favorite;
        this.holder = collectionViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        Void result = (Void)obj;
        // The item is updated as well as the icon so that a later rebind of this row shows the
        // same state.
        this.collection.isfavorite = this.favorite;
        CollectionListAdapter.CollectionViewHolder collectionViewHolder = this.holder;
        ImageView imageView;
        if (this.favorite) {
            imageView = collectionViewHolder.favoriteButton;
            i = R.drawable.ic_favorite_full;
        } else {
            imageView = collectionViewHolder.favoriteButton;
            i = R.drawable.ic_favorite_line;
        }
        imageView.setImageResource(i);
        return Unit.INSTANCE;
    }
}
