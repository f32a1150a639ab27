/*
 * Collects a source image and optional bitmap and buffer references, then hands them to a new
 * FrameState.
 */
package app.animation;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FrameStateBuilder {

  public final AnimatedImage source;
  public com.facebook.common.references.CloseableReference<Bitmap> bitmaps;
  public ArrayList buffers;

  public FrameStateBuilder(AnimatedImage source) {
    this.source = source;
  }

  public final FrameState build() {
    try {
      return new FrameState(this);
    } finally {
      com.facebook.common.references.CloseableReference.closeSafely(this.bitmaps);
      this.bitmaps = null;
      com.facebook.common.references.CloseableReference.closeSafely(this.buffers);
      this.buffers = null;
    }
  }
}
