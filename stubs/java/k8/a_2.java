// Minified name of AdMob's RewardedAd (see rewarded.RewardedAd); the one made when a rewarded ad loads.
package k8;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class a_2 extends cache.AdHistoryCache {
    /** load */
    public static void b(Context context, String adUnitId, AdRequest request, d8.b_2 loadCallback) {
        load(context, adUnitId, request, loadCallback);
    }
}
