// Another name the files give AdMob's InterstitialAd; the one made when an interstitial loads (see com.google.android.gms.ads.interstitial.InterstitialAd).
package adunits;

public class LoadedAd extends interstitial.InterstitialAd {
}
