// Minified name of AdMob's InterstitialAd (see com.google.android.gms.ads.interstitial.InterstitialAd).
package d8;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class a_2 extends com.google.android.gms.ads.interstitial.InterstitialAd {
    /** load */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        load(context, adUnitId, request, loadCallback);
    }
}
