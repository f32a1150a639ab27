/*
 * In b, a non-null animatable is started and cast to f6.a_2, whose field C gets a
 * PlaybackCounterListener built around a new ig.q counter; a null animatable changes nothing.
 */
package app.callbacks;

import android.graphics.drawable.Animatable;

public final class AnimatedImageListener extends t5.d_2 {

    @Override
    public final void b(String id, Object info, Animatable animatable) {
        final com.facebook.imagepipeline.image.ImageInfo imageInfo = (com.facebook.imagepipeline.image.ImageInfo) info;
        if (animatable != null) {
            animatable.start();
            final ig.q counter = new ig.q();
            ((f6.a_2) animatable).C = new PlaybackCounterListener(counter);
        }
    }
}
