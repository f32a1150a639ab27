// Another name the files give AdMob's InterstitialAd (see com.google.android.gms.ads.interstitial.InterstitialAd).
package interstitial;

public abstract class InterstitialAd extends ads.InterstitialAd {
}
