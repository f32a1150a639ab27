// Stand-in: Firebase Dynamic Links' PendingDynamicLinkData under its minified name; a is the link data.
package lc;

import android.net.Uri;

public class b_2 {
    public final mc.a_2 a;

    public b_2(mc.a_2 data) {
        this.a = data;
    }

    public Uri getLink() {
        return a == null || a.s == null ? null : Uri.parse(a.s);
    }
}
