/*
 * When invoked, ignores its argument and reports 1 to the ImageDownloadCallback given at
 * construction, skipping the call when that callback is null, then returns xf.e.a.
 */
package app.callback3;

import app.model.ImageDownloadCallback;

public final class CompletionCallback extends ig.i_2 implements hg.l_2 {

    public final hg.l_2<Integer, kotlin.Unit> callback;

    public CompletionCallback(ImageDownloadCallback callback) {
        super(1);
        this.callback = callback;
    }
    
    @Override
    public final Object f(Object object) {
        if (this.callback != null) {
            callback.f(Integer.valueOf(1));
        }
        return xf.e.a;
    }
}
