/*
 * Animator listener that copies each Integer animated value into one ConstraintLayout's
 * layout-params height and then requests a relayout, so animating an int range resizes the layout
 * frame by frame.
 */
package app.diary;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConstraintLayout layout;

    public HeightUpdateListener(ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ConstraintLayout layout = this.layout;
        Object animatedValue = animation.getAnimatedValue();
        // A value that is not an Integer, such as one from a float animator, skips the update
        // instead of throwing.
        Integer num = animatedValue instanceof Integer ? (Integer) animatedValue : null;
        if (num != null) {
            layout.getLayoutParams().height = num.intValue();
            layout.requestLayout();
        }
    }
}
