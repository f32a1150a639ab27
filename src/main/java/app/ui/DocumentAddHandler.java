/*
 * Finishes adding a collection once its document exists. It builds a CollectionItem from the
 * document's id, the stored title and date, and the current user id. The new item goes at the top
 * of the adapter's list as the only loaded entry. It then leaves add mode, reversing ClickHandler3
 * case 0, and reports the new id through onSelect.
 */
package app.ui;

import android.view.View;

import com.jallavo.android.luvda.main.MainActivity;

import app.model.CollectionItem;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.Date;
import java.util.Iterator;

public final class DocumentAddHandler extends Lambda implements Function1 {
    public final String text;
    public final Date createdAt;
    public final CollectionSelectAdapter.AddCollectionHolder screen;

    public DocumentAddHandler(String title, Date date, CollectionSelectAdapter.AddCollectionHolder screenObject) {
        super(1);
        this.text = title;
        this.createdAt = date;
        this.screen = screenObject;
    }

    @Override
    public final Object invoke(Object obj) {
        com.google.firebase.firestore.a_2 doc = (com.google.firebase.firestore.a_2) obj;
        String docId = doc.f();
        Intrinsics.d(docId, "doc.id");
        String str = this.text;
        Date dt = this.createdAt;
        MainActivity.Companion comp = MainActivity.Companion;
        String userId = MainActivity.Companion.getUserId();
        CollectionItem item = new CollectionItem(docId, str, false, "", dt, userId, 1L);
        // Every other item is unmarked below, so after this call only the new item is loaded.
        item.loaded = true;
        Iterator iterator = this.screen.adapter.collections.iterator();
        while (iterator.hasNext()) {
            ((CollectionItem) iterator.next()).loaded = false;
        }
        // Inserting at index 0 places the new collection first, and notifyDataSetChanged redraws
        // the rows with it.
        this.screen.adapter.collections.add(0, item);
        this.screen.adapter.notifyDataSetChanged();
        this.screen.adapter.editMode = false;
        this.screen.nameView.setText("");
        this.screen.parentLayout1.setVisibility(View.VISIBLE);
        this.screen.parentLayout2.setVisibility(View.GONE);
        kotlin.jvm.functions.Function1<String, Unit> onSelect = this.screen.adapter.onSelect;
        String newCollectionId = doc.f();
        Intrinsics.d(newCollectionId, "doc.id");
        // The document id is passed to onSelect, so the caller treats the new collection as the
        // selected one.
        onSelect.invoke(newCollectionId);
        return Unit.INSTANCE;
    }
}
