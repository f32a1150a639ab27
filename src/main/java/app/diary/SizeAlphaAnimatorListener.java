/*
 * Animator update listener with two behaviors chosen by kind. Kind 0 treats target as a
 * ConstraintLayout and sets its height from each Integer value, then requests layout. Any other
 * kind sets the alpha of the target's d field from each Float value.
 */
package app.diary;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SizeAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SizeAlphaAnimatorListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                ConstraintLayout layout = (ConstraintLayout) this.target;
                Object animatedValue = valueAnimator.getAnimatedValue();
                // A non-Integer value skips the update instead of throwing.
                Integer num = animatedValue instanceof Integer ? (Integer) animatedValue : null;
                if (num != null) {
                    layout.getLayoutParams().height = num.intValue();
                    layout.requestLayout();
                }
                return;
            }
            default: {
                // For this kind, target must be a za.d_2 and the animator must produce Float
                // values; otherwise the casts throw ClassCastException.
                za.m_2 delegate = (za.d_2) this.target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                delegate.d.setAlpha(floatValue);
                return;
            }
        }
    }
}
