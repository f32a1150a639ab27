/*
 * A single frame that reports its index and size, draws itself into a bitmap, and can be cleared.
 */
package app.animation;

import android.graphics.Bitmap;

public interface FrameBuffer {

  int getFrameIndex();

  int getWidth();

  int getHeight();

  int getFrameCount();

  void clear();

  void draw(int width, int height, Bitmap bitmap);
}
