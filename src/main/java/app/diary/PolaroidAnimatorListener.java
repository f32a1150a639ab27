/*
 * Updates an ImageButton's icon when an animation ends. It picks the up icon while the activity's
 * isPanelExpanded is true and the down icon otherwise. The start, repeat and cancel callbacks only
 * check that their argument is non-null.
 */
package app.diary;

import android.animation.Animator;
import android.widget.ImageButton;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolaroidAnimatorListener implements Animator.AnimatorListener {
    public final ImageButton button;
    public final PolaroidActivity activity;

    public PolaroidAnimatorListener(ImageButton imageButton, PolaroidActivity polaroidActivity) {
        this.button = imageButton;
        this.activity = polaroidActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        ImageButton imageButton = this.button;
        // A null button is allowed, and the end event then does nothing.
        if (imageButton != null) {
            int drawableId = R.drawable.ic_polaroid_down;
            // isPanelExpanded is read when the animation ends, so it must already hold the new
            // state by then. Android also calls onAnimationEnd after a cancel.
            if (this.activity.isPanelExpanded) {
                drawableId = R.drawable.ic_polaroid_up;
            }
            imageButton.setImageResource(drawableId);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
