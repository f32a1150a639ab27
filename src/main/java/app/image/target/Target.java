/*
 * Callbacks a load target exposes: size lookup through a SizeReadyCallback, storage of its
 * Request, and start, ready, failure and clear notifications, along with the inherited
 * LifecycleListener events.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import i4.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

public interface Target<R> extends LifecycleListener {
    Request getRequest();

    void getSize(SizeReadyCallback sizeReadyCallback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource);

    void removeCallback(SizeReadyCallback cb);

    void setRequest(Request request);
}
