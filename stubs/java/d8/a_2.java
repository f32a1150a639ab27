// Minified name of AdMob's InterstitialAd (see com.google.android.gms.ads.interstitial.InterstitialAd); the one made when an interstitial loads.
package d8;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class a_2 extends adunits.LoadedAd {
    /** load */
    public static void b(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        load(context, adUnitId, request, loadCallback);
    }
}
