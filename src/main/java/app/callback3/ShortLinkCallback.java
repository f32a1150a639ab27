/*
 * When invoked, casts its argument to lc.c_2 and passes the string form of the Uri from v() to the
 * wrapped callback, or an empty string when that Uri is null; a null callback receives nothing.
 */
package app.callback3;

import android.net.Uri;

public final class ShortLinkCallback extends ig.i_2 implements hg.l_2 {
    
    public final hg.l_2<String, kotlin.Unit> callback;
    
    public ShortLinkCallback(hg.l_2<String, kotlin.Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object f(Object object) {
        Uri shortUrl = ((lc.c_2)object).v();
        if (shortUrl != null) {
            String shortUrlStr = shortUrl.toString();
            if (this.callback != null) {
                callback.f(shortUrlStr);
            }
        } else {
            if (this.callback != null) {
                callback.f("");
            }
        }
        return xf.e.a;
    }
}
