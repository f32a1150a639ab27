/*
 * When invoked, loads the stored file into the CouponListAdapter.OwnerViewHolder's imageView
 * through FileImageLoader. It ignores its argument and skips a null view.
 */
package app.callbacks;

import android.widget.ImageView;

import app.bridge.FileImageLoader;

import java.io.File;

public final class ShowUploadedImageAction extends ig.i_2 implements hg.l_2 {
  public final CouponListAdapter.OwnerViewHolder holder;
  public final File file;

  public ShowUploadedImageAction(CouponListAdapter.OwnerViewHolder holder, File file) {
    super(1);
    this.holder = holder;
    this.file = file;
  }

  @Override
  public final Object f(Object snapshot) {
    ImageView imageView = holder.imageView;
    if(imageView != null){
      FileImageLoader.load(file,"fromFile(this)",imageView);
    }
    return xf.e.a;
  }
}
