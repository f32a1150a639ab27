/*
 * Watches layout changes on a chat view to track whether the soft keyboard is open, keeping that
 * state in the owning ChattingFragment. A shrinking bottom sets keyboardOpen and schedules
 * ChatLayoutUpdater with the old and new bottoms 100 ms later on the main thread, while a growing
 * one only clears keyboardOpen.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class LayoutChangeListener
        implements View.OnLayoutChangeListener {
    public final ChattingFragment owner;
    
    public LayoutChangeListener(ChattingFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChattingFragment fragment = this.owner;
        if (bottom != oldBottom) {
            
            System.out.println(androidx.recyclerview.widget.k_2.e("bottom: ", bottom, ", oldBottom: ", oldBottom));
            
            // pendingIndex holds the last bottom handled, e.g. two changes that both end at 1200
            // run this logic once.
            if (fragment.pendingIndex == bottom) {
                return;
            }
            
            fragment.pendingIndex = bottom;
            
            // A shrinking bottom means the keyboard has opened
            if (bottom < oldBottom) {
                
                fragment.keyboardOpen = true;
                
                (new Handler(Looper.getMainLooper())).postDelayed(new ChatLayoutUpdater(fragment, oldBottom, bottom), 100L);
            } else {
                fragment.keyboardOpen = false;
            } 
        } 
    }
}
