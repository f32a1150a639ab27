/*
 * Stores the loaded ad in WriteDiaryActivity.interstitialAd, or sets the field to null when
 * loading fails, and logs each outcome to standard output. FullScreenAdCallback later clears the
 * same field when the ad is shown.
 */
package app.diary;

import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

public final class InterstitialAdLoadCallback extends d8.b_2 {
  public final WriteDiaryActivity activity;

  public InterstitialAdLoadCallback(WriteDiaryActivity writeDiaryActivity0) {
    super();
    this.activity = writeDiaryActivity0;
  }

  @Override  // d8.b_2
  public void G(t7.j_2 loadAdError0) {
    String s = new StringBuilder("onAdFailedToLoad error=").append(loadAdError0.b).toString();
    System.out.println(s);
    this.activity.interstitialAd = null;
  }

  @Override  // d8.b_2
  public void I(Object object0) {
    // The loaded object is cast to d8.a_2 before it is stored.
    d8.a_2 interstitialAd0 = (d8.a_2)object0;
    System.out.println("onAdLoaded");
    this.activity.interstitialAd = interstitialAd0;
  }
}
