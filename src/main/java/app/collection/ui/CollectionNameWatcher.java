/*
 * Copies the text of the collection-name field into the collection's title after every edit. A
 * null Editable is ignored. The before and on change callbacks do nothing.
 */
package app.collection.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.CollectionItem;

public final class CollectionNameWatcher implements TextWatcher {
    public final CollectionItem collection;

    public CollectionNameWatcher(CollectionItem collectionItem) {
        this.collection = collectionItem;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // With no text to read, the previous title stays unchanged.
        if (editable != null) {
            this.collection.title = editable.toString();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
