// Another name the files give AdMob's AdView (see com.google.android.gms.ads.AdView).
package t7;

import android.content.Context;

public class AdView extends g_2 {
    public AdView(Context context) {
        super(context);
    }
}
