/*
 * Refreshes ViewCollectionActivity's current view mode whenever a boolean result arrives. The
 * value itself, true or false, is ignored.
 */
package com.jallavo.android.luvda.main.collection;

import hg.l_2;

import ig.i_2;

public final class ReloadOnResultAction extends i_2 implements l_2 {
   public final ViewCollectionActivity activity;

   public ReloadOnResultAction(ViewCollectionActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object f(Object o) {
      this.invoke(((Boolean)o).booleanValue());
      return xf.e.a;
   }

   public final void invoke(boolean result) {
      this.activity.refreshViewMode();
   }
}
