/*
 * Holds an image source plus its own cloned references to a bitmap and frame buffers, taken from a
 * FrameStateBuilder so the builder can then release its copies.
 */
package app.animation;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FrameState {

  public final AnimatedImage source;
  public com.facebook.common.references.CloseableReference<Bitmap> bitmaps;
  public ArrayList buffers = null;

  public FrameState(FrameStateBuilder builder) {
    AnimatedImage source = builder.source;
    // Throws NullPointerException when the builder carries no source.
    source.getClass();
    this.source = source;
    this.bitmaps = com.facebook.common.references.CloseableReference.cloneOrNull(builder.bitmaps);
    this.buffers = (ArrayList) com.facebook.common.references.CloseableReference.cloneOrNull(builder.buffers);
    builder.getClass();
  }
}
