package app.animation;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class FrameState {

  public final AnimatedImage source;
  public f5.a_2<Bitmap> bitmaps;
  public ArrayList buffers = null;

  public FrameState(FrameStateBuilder builder) {
    AnimatedImage source = builder.source;
    // Throws NullPointerException when the builder has no source.
    source.getClass();
    this.source = source;
    this.bitmaps = f5.a_2.c(builder.bitmaps);
    this.buffers = f5.a_2.h(builder.buffers);
    builder.getClass();
  }
}
