package ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner: the request is built from the builder, then handed to the view.
 */
public final class AdHelper {
    public static void load(AdRequest.Builder builder, AdView adView) {
        adView.b(new t7.e(builder));
    }
}
