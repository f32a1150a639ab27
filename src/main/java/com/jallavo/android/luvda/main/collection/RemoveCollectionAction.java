/*
 * Takes the given id out of the diaryIds of the activity's loaded collection and redraws the
 * activity's adapter. The argument it is invoked with is ignored.
 */
package com.jallavo.android.luvda.main.collection;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CollectionItem;

import hg.l_2;

import ig.h_2;
import ig.i_2;

public final class RemoveCollectionAction extends i_2 implements l_2 {
   public final ViewCollectionActivity activity;
   public final String collectionId;


   public RemoveCollectionAction(ViewCollectionActivity activity, String collectionId) {
      super(1);
      this.activity = activity;
      this.collectionId = collectionId;
   }

   @Override
   public final Object f(Object o) {
      this.invoke((Void)o);
      return xf.e.a;
   }

   public final void invoke(Void it) {
      CollectionItem oCol = activity.collection;
      // Both the collection and the adapter must already be set. A null collection throws before
      // anything changes, while a null adapter throws after the id has been removed.
      if (oCol == null) {
         h_2.i("oCol");
         throw null;
      } else {
         oCol.diaryIds.remove(this.collectionId);
         RecyclerView.Adapter adapter = activity.adapter;
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         } else {
            h_2.i("adapter");
            throw null;
         }
      }
   }
}
