/*
 * Read-only view of a decoded image: its size, frame count, palette, bitmap config, loop count,
 * and per-frame buffers and metadata.
 */
package app.animation;

import android.graphics.Bitmap;

public interface AnimatedImage {

  int getWidth();

  int getHeight();

  int getFrameCount();

  int getDisposal();

  int[] getColors();

  Bitmap.Config getConfig();

  int getLoopCount();

  FrameBuffer getFrame(int frameNum);

  FrameInfo getFrameInfo(int frameNumber);

  boolean isAnimated();
}
