// Another name the files give AdMob's InterstitialAd (see com.google.android.gms.ads.interstitial.InterstitialAd).
package adunits;

public abstract class LoadedAd extends interstitial.InterstitialAd {
}
