/*
 * Handles a boolean result for ViewCollectionActivity, and both cases first hide the progress
 * overlay. True requests a rebuilt options menu and switches the activity to view mode 0 before
 * refreshing it. False shows a long error snackbar over the main layout, using the custom typeface
 * when one is loaded.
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

public final class ProgressResultHandler extends i_2 implements l_2 {

   public final ViewCollectionActivity activity;

   public ProgressResultHandler(ViewCollectionActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object f(Object p1) {
      this.invoke(((Boolean)p1).booleanValue());
      return xf.e.a;
   }

   public final void invoke(boolean it) {
      if (it) {
         ((ConstraintLayout)activity.findViewCached(R.id.viewcollection_progressparent)).setVisibility(View.GONE);
         activity.invalidateOptionsMenu();
         // viewMode is set before refreshViewMode so that the refresh reads 0.
         ViewCollectionActivity current = activity;
         current.viewMode = 0;
         current.refreshViewMode();
      } else {
         ((ConstraintLayout)activity.findViewCached(R.id.viewcollection_progressparent)).setVisibility(View.GONE);

         ConstraintLayout mainParent = (ConstraintLayout)activity.findViewCached(R.id.viewcollection_mainparent);
         // If the main layout cannot be found, the failure passes without any message.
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
