/*
 * Animator update listener with two behaviours chosen by id. With id 0 it sets the chatting
 * fragment's side-menu ScrollView width to the current Integer animated value and requests a
 * layout. With any other id it sets the X and Y scale of the target's field d to the current Float
 * value.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jallavo.android.luvda.R;

public final class SideMenuAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int id;
    public final Object target;

    /**
     * The id chooses the behaviour, and the target must match it: a ChattingFragment for 0, the
     * other helper type otherwise.
     */
    public SideMenuAnimationListener(int id, Object target) {
        this.id      = id;
        this.target  = target;
    }

    @Override
    public final void   onAnimationUpdate(ValueAnimator animation1) {

        switch (this.id) {
            case 0:
                ChattingFragment fragment = (ChattingFragment) this.target;

                ig.h_2.e(fragment, "this$0");
                ig.h_2.e(animation1, "animation1");

                Object animatedValue = animation1.getAnimatedValue();

                Integer integer = null;
                // Non-Integer values are ignored. A value of 240 sets the menu width to 240
                // pixels.
                if (animatedValue instanceof Integer) {
                    integer = (Integer) animatedValue;
                }

                if (integer != null && (ScrollView) fragment.findViewCached(R.id.chatting_sidemenu_menu) != null) {
                    ScrollView menu = (ScrollView) fragment.findViewCached(R.id.chatting_sidemenu_menu);
                    ViewGroup.LayoutParams layoutParams = menu.getLayoutParams();
                    layoutParams.width = integer.intValue();
                    // Changing the width in LayoutParams alone does not re-measure the view, so
                    // requestLayout is needed.
                    menu.requestLayout();
                }
                return;
            default:
                za.m_2 helper = (za.d_2) this.target;
                // This branch needs a Float animated value, as a float animator gives; the same
                // value scales both axes.
                float f = ((Float) animation1.getAnimatedValue()).floatValue();
                helper.d.setScaleX(f);
                helper.d.setScaleY(f);
        }
    }
}
