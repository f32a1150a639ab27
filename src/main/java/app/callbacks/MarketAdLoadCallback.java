/*
 * Load callback for the ChattingFragment. A loaded object is stored in interstitialAd. A failure
 * prints a message with the error's b value and sets interstitialAd to null, so the fragment sees
 * null after a failed load.
 */
package app.callbacks;

public final class MarketAdLoadCallback extends d8.b_2 {
  public final ChattingFragment fragment;

  public MarketAdLoadCallback(ChattingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void G(t7.j_2 loadAdError) {
    String argumentToString = android.support.v4.media.a_2.g("onAdFailedToLoad error=").append(loadAdError.b).toString();
    System.out.println(argumentToString);
    this.fragment.interstitialAd = null;
  }

  @Override
  public final void I(Object object) {
    d8.a_2 myAd = (d8.a_2)object;
    System.out.println("onAdLoaded");
    this.fragment.interstitialAd = myAd;
  }
}
