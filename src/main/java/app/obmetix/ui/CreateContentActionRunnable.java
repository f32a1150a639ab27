/*
 * One Runnable class serves three posted actions on CreateContentActivity, chosen by type: 0 moves
 * the image pager, 1 hides the tool info text, and any other value finishes the activity.
 */
package app.obmetix.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import app.model.CapsuleContent;

public final class CreateContentActionRunnable implements Runnable {
   /**
    * Picks the branch in run and is fixed at construction.
    */
   public final int type;
   public final CreateContentActivity activity;

   public CreateContentActionRunnable(int type, CreateContentActivity activity) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch (this.type) {
      case 0: {
         // Move the pager to the last image
         CreateContentActivity activity = this.activity;
         ViewPager2 pager = (ViewPager2) activity.findCachedView(R.id.createcontent_viewpager);
         CapsuleContent content = activity.content;
         // With three images this selects item 2; with no images it passes -1.
         pager.setCurrentItem(content.images.size() - 1);
         return;
      }
      case 1: {
         CreateContentActivity activity = this.activity;
         // The cached lookup may return null, in which case nothing is hidden.
         if ((TextView) activity.findCachedView(R.id.createcontent_toolinfo) != null) {
            ((TextView) activity.findCachedView(R.id.createcontent_toolinfo)).setVisibility(View.INVISIBLE);
         }
         return;
      }
      default: {
         Activity activity = this.activity;
         activity.finish();
         return;
      }
      }
   }
}
