/*
 * Listens for layout changes on a view in ViewDiaryActivity. When the bottom edge moves up to a
 * value not yet recorded in the activity's counter, it posts a ScrollRunnable on the main thread
 * after 100 ms, passing the old and new bottoms.
 */
package app.diary;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;

public final class LayoutChangeScrollListener implements View.OnLayoutChangeListener {
  public final ViewDiaryActivity activity;

  public LayoutChangeScrollListener(ViewDiaryActivity viewDiaryActivity0) {
    this.activity = viewDiaryActivity0;
  }

  @Override  // android.view.View$OnLayoutChangeListener
  public final void onLayoutChange(View view0, int v, int v1, int v2, int v3, int v4, int v5, int v6, int v7) {
    ViewDiaryActivity viewDiaryActivity0 = this.activity;
    // v3 is the new bottom and v7 the old one. counter stops repeated callbacks with the same
    // bottom from posting twice. Example: a bottom moving from 1800 to 1200 posts once and sets
    // counter to 1200.
    if(v3 != v7 && viewDiaryActivity0.counter != v3) {
      viewDiaryActivity0.counter = v3;
      // the layout got shorter, so adjust after it settles
      if(v3 < v7) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScrollRunnable(viewDiaryActivity0, v7, v3), 100L);
      }
    }
  }
}
