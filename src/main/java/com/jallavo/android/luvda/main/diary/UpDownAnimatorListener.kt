/*
 * Completes a panel show or hide animation in PolaroidActivity. On end it sets the panel layout's
 * visibility from panelMode, resets the matching up/down button icon, refreshes adapters and
 * invalidates the options menu.
 */
package com.jallavo.android.luvda.main.diary

import android.animation.Animator
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.jallavo.android.luvda.R

class UpDownAnimatorListener(
    private val layout: ConstraintLayout,
    private val activity: PolaroidActivity,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        layout.visibility = if (activity.panelMode > 0) View.VISIBLE else View.GONE

        // Only modes 1, 2 and 5 have an up/down button here; any other mode, including 0, changes
        // no icon.
        val view = when (activity.panelMode) {
            1 -> activity.findViewById<ImageButton>(R.id.polaroid_template_updown)
            2 -> activity.findViewById<ImageButton>(R.id.polaroid_sticker_updown)
            5 -> activity.findViewById<ImageButton>(R.id.polaroid_layer_updown)
            else -> null
        }
        view?.setImageResource(R.drawable.ic_polaroid_up)

        // Adapters are refreshed only while a panel is shown, posted through runOnUiThread.
        if (activity.panelMode > 0) {
            activity.runOnUiThread(ActivityRefresher(activity))
        }
        activity.invalidateOptionsMenu()
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
