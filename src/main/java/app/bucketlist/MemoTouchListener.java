/*
 * On each touch-down, takes the memo list out of edit mode. When the adapter's edit position is
 * positive, it resets it to 0, passes the activity to a helper and redraws the list.
 */
package app.bucketlist;

import android.view.MotionEvent;
import android.view.View;

import com.jallavo.android.luvda.main.memo.WriteMemoActivity;

public final class MemoTouchListener implements View.OnTouchListener {

  public final WriteMemoActivity activity;

  public MemoTouchListener(WriteMemoActivity activity) {
     this.activity = activity;
   }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    WriteMemoActivity activity = this.activity;
    int index = WriteMemoActivity.DEFAULT_INDEX;
    ig.h_2.e(activity, "this$0");
    // Action 0 is ACTION_DOWN; moves and releases are ignored.
    if (event.getAction() == 0) {
      BucketListAdapter adapter = activity.adapter;
      if (adapter != null) {
        // A position of 0 or below leaves the list untouched, so repeated taps cause no redraw.
        if (adapter.editPosition > 0) {
          adapter.editPosition = 0;
          androidx.biometric.e0_2.H(activity);
          BucketListAdapter adapter2 = activity.adapter;
          if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
          } else {
            ig.h_2.i("adapter");
            throw null;
          }
        }
      } else {
        ig.h_2.i("adapter");
        throw null;
      }
    }
    // Returning false keeps the event flowing to the touched view's own handling.
    return false;
  }
}
