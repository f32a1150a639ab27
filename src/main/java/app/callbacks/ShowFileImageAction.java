/*
 * When invoked, loads the stored file into the CouponUsedHolder's image view through
 * FileImageLoader. It ignores its argument and does nothing when the holder has no image view.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.widget.ImageView;

import app.bridge.FileImageLoader;

import java.io.File;

public final class ShowFileImageAction extends ig.i_2 implements hg.l_2 {
  public final ChatAdapter.CouponUsedHolder holder;
  public final File file;

  public ShowFileImageAction(ChatAdapter.CouponUsedHolder holder, File file) {
    super(1);
    this.holder = holder;
    this.file = file;
  }

  @Override
  public final Object f(Object snapshot) {
    ImageView imageView = holder.image;
    if(imageView != null){
      FileImageLoader.load(file,"fromFile(this)",imageView);
    }
    return xf.e.a;
  }
}
