/*
 * Abstract target that draws load results into an ImageView through the subclass's setResource. An
 * Animatable result is kept running in step with the lifecycle callbacks: a() stops it and b()
 * starts it. Load start, failure and clear each reset the resource to null, drop the animatable
 * and show the given placeholder or error drawable on the view.
 */
package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {

    /**
     * Holds the last ready resource only when it was Animatable, and is null otherwise, so a() and
     * b() do nothing for still images.
     */
    public Animatable animatable;

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void a() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }

    @Override
    public final void b() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    public abstract void setResource(Z resource);

    @Override
    public final void onResourceReady(Object obj) {
        setResource((Z) obj);
        if (obj instanceof Animatable) {
            Animatable animatable = (Animatable) obj;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // The animation is stopped before the reference is dropped, so it does not keep running
        // after the clear.
        if (this.animatable != null) {
            this.animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        ((ImageView) this.view).setImageDrawable(drawable);
    }
}
