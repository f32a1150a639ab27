// Minified name of AdMob's AdView (see com.google.android.gms.ads.AdView).
package t7;

import android.content.Context;

public class g_2 extends com.google.android.gms.ads.AdView {
    public g_2(Context context) {
        super(context);
    }
}
