// Another name the files give AdMob's InterstitialAd (see com.google.android.gms.ads.interstitial.InterstitialAd).
package ads;

public abstract class InterstitialAd extends com.google.android.gms.ads.interstitial.InterstitialAd {
}
