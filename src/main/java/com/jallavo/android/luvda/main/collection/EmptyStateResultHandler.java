/*
 * Handles a boolean result for ViewCollectionActivity, and both outcomes first hide the progress
 * overlay. True shows the add-collection description in a snackbar. False shows a long error
 * snackbar over the main layout, using the app's custom typeface when one is loaded.
 */
package com.jallavo.android.luvda.main.collection;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

import hg.l_2;

import ig.i_2;

// Lambda: invoke (boolean exists)
public final class EmptyStateResultHandler extends i_2 implements l_2 {
   public final ViewCollectionActivity activity;

   public EmptyStateResultHandler(ViewCollectionActivity activity) {
      super(1);
      this.activity = activity;
   }

   /**
    * Unboxes the argument as a Boolean and hands it to invoke, so any other type fails with
    * ClassCastException and null fails with NullPointerException.
    */
   @Override
   public final Object f(Object p1) {
      this.invoke(((Boolean)p1).booleanValue());
      return xf.e.a;
   }

   public final void invoke(boolean exists) {
      if (exists) {
         ((ConstraintLayout)activity.findViewCached(R.id.viewcollection_progressparent)).setVisibility(View.GONE);
         activity.showSnackbar(R.string.addcollection_desc);
      } else {
         ((ConstraintLayout)activity.findViewCached(R.id.viewcollection_progressparent)).setVisibility(View.GONE);
         ConstraintLayout mainParent = (ConstraintLayout)activity.findViewCached(R.id.viewcollection_mainparent);
         // If the main layout cannot be found, no error message is shown.
         if (mainParent != null) {
            Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainParent, R.string.common_error1, mainParent, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
               TextView textView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
               textView.setTypeface(App.customTypeface);
            }

            snackbar.show();
         }
      }
   }
}
