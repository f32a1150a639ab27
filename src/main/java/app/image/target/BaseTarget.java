/*
 * Abstract Target with a fixed size of Integer.MIN_VALUE for both width and height, the value
 * Glide's Target.SIZE_ORIGINAL uses. getSize reports that pair to the callback. The Request given
 * to setRequest is stored and returned by getRequest. The load and lifecycle hooks here are final
 * no-ops.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public abstract class BaseTarget<T> implements Target<T> {

    public final int width;
    public final int height;
    public Request request;

    public BaseTarget() {
        // Util.isValidDimensions accepts the SIZE_ORIGINAL pair, so the throw below runs only if
        // that check rejects this constant pair.
        if (Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The answer is given synchronously, so the callback runs before getSize returns.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final void onDestroy() {
    }
}
