/*
 * Dialog button handler that removes the image at a fixed row from the content being edited in
 * CreateContentActivity. A qualifying remote image is added to imagesToDelete, the image adapter
 * is refreshed, and the empty placeholder is shown once no images remain.
 */
package app.obmetix.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import app.model.CapsuleContent;

public final class ImageDeleteClickListener
   implements DialogInterface.OnClickListener {
   public final CreateContentActivity activity;
   /**
    * Index into content.images, captured when the handler was built; if the list changed since
    * then, a different image is removed or an IndexOutOfBoundsException results.
    */
   public final int row;

   public ImageDeleteClickListener(int row, CreateContentActivity activity) {
      this.activity = activity;
      this.row = row;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CreateContentActivity activity = this.activity;
      int row = this.row;
      CapsuleContent content = activity.content;
      // Read before the removal so the URL is still available for the check below.
      String image = (String) content.images.get(row);
      // Remote images are remembered only when a content id is set
      if (pg.h_2.a0(image, "https://", false) && !pg.h_2.X(activity.contentId)) {
         activity.imagesToDelete.add(image);
      }
      content = activity.content;
      content.images.remove(row);
      RecyclerView.Adapter adapter = activity.imageAdapter;
      // A full refresh, since every later row shifts up by one.
      adapter.notifyDataSetChanged();
      content = activity.content;
      if (content.images.isEmpty()) {
         ((TextView) activity.findCachedView(R.id.createcontent_picture_bliind)).setVisibility(View.VISIBLE);
      }
   }
}
