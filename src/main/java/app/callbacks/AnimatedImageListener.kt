/*
 * When b gets a non-null Animatable, it starts it, casts it to f6.a_2 and sets its C to a
 * DrawableAnimationListener wrapping ig.q(); null is ignored.
 */
package app.callbacks

import android.graphics.drawable.Animatable

class AnimatedImageListener : t5.d_2() {

    override fun b(
        id: String?,
        imageInfo: Any?,
        animatable: Animatable?
    ) {
        animatable?.let { drawable ->
            drawable.start()

            val ref = ig.q()

            val drawableAnimatable = drawable as f6.a_2

            drawableAnimatable.C = DrawableAnimationListener(ref)
        }
    }
}
