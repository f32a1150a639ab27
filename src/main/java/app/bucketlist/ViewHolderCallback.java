/*
 * Single-method callback that receives a RecyclerView view holder.
 */
package app.bucketlist;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderCallback {

  void onItemBound(RecyclerView.ViewHolder viewHolder);
}
