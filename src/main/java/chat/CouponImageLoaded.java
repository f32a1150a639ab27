package chat;

import android.widget.ImageView;

import app.bridge.FileImageLoader;

import java.io.File;

/**
 * Shows a coupon's downloaded image in a coupon chat row once its transfer completes. The callback
 * argument is ignored.
 */
public final class CouponImageLoaded extends ig.i_2 implements hg.l_2 {
  public final ChatAdapter.CouponHolder holder;
  public final File file;

  public CouponImageLoaded(ChatAdapter.CouponHolder holder, File file) {
    super(1);
    this.holder = holder;
    this.file = file;
  }

  @Override
  public final Object f(Object snapshot) {
    ImageView imageView = holder.image;
    FileImageLoader.load(file, "fromFile(this)", imageView);
    return xf.e.a;
  }
}
