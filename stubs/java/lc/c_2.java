// Stand-in: Firebase Dynamic Links' ShortDynamicLink under its minified name.
package lc;

import android.net.Uri;

public class c_2 {
    final Uri shortLink;

    public c_2(Uri shortLink) {
        this.shortLink = shortLink;
    }

    /** getShortLink */
    public Uri v() { return shortLink; }
}
