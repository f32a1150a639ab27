/*
 * Keeps the collection picker's selectedCollectionId equal to the field's text after each change,
 * using "" when the Editable is null. The before-change and on-change callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final CollectionSelectAdapter.AddCollectionHolder holder;

    public TextChangeWatcher(CollectionSelectAdapter.AddCollectionHolder holderRef) {
        this.holder = holderRef;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        CollectionSelectAdapter adapter = this.holder.adapter;
        String text = s != null ? s.toString() : "";
        adapter.getClass();
        // Runs after every edit, so the adapter always holds the latest full text, not just the
        // changed part.
        adapter.selectedCollectionId = text;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
