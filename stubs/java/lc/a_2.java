// Minified name of FirebaseDynamicLinks (see com.google.firebase.dynamiclinks.FirebaseDynamicLinks).
package lc;

import android.net.Uri;

public class a_2 extends com.google.firebase.dynamiclinks.FirebaseDynamicLinks {
    /** getInstance */
    public static a_2 c() { return getInstance(); }

    /** getDynamicLink */
    public w9.z<b_2> b(Uri link) { return getDynamicLink(link); }
}
