/*
 * Runs when a sticker download finishes: it hides the holder's spinner and, when the numeric
 * result is positive, shows the downloaded file whose name is read from fileName.r.
 */
package app.diary;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;

public final class StickerImageLoadAction extends ig.i_2 implements hg.l_2 {
  public final StickerAdapter.StickerViewHolder holder;
  /**
   * The holder is read when the callback runs, so it yields the name set during binding.
   */
  public final ig.s_2<String> fileName;

  public StickerImageLoadAction(StickerAdapter.StickerViewHolder stickerAdapter$StickerViewHolder0, ig.s_2<String> ref$ObjectRef0) {
    super(1);
    this.holder = stickerAdapter$StickerViewHolder0;
    this.fileName = ref$ObjectRef0;
  }

  @Override  // hg.l_2
  public final Object f(Object object0) {
    ProgressBar progressBar0 = this.holder.progressBar;
    if(progressBar0 != null) {
      progressBar0.setVisibility(View.GONE);
    }

    // A result of zero or less leaves the image empty, as binding cleared it before the download
    // started.
    if(((Number)object0).intValue() <= 0) {
      return xf.e.a;
    }

    ImageView imageView0 = this.holder.image;
    if(imageView0 != null) {
      Context context0 = this.holder.itemView.getContext();
      File externalCacheDir = context0.getExternalCacheDir();
      // The external cache directory is used first; when getExternalCacheDir returns null, the
      // app's internal cache directory is used instead.
      File file0 = new File((externalCacheDir == null ? context0.getCacheDir() : externalCacheDir), ((String)this.fileName.r));
      Uri uri0 = Uri.fromFile(file0);
      imageView0.setImageURI(uri0);
    }

    return xf.e.a;
  }
}
