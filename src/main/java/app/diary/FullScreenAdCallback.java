/*
 * Full-screen ad callbacks for WriteDiaryActivity. Dismissing the ad or failing to show it both
 * finish the activity and log the event to standard output. A successful show clears
 * activity.interstitialAd.
 */
package app.diary;

import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

public final class FullScreenAdCallback extends androidx.fragment.app.x_2 {
  public final WriteDiaryActivity activity;

  public FullScreenAdCallback(WriteDiaryActivity writeDiaryActivity0) {
    super();
    this.activity = writeDiaryActivity0;
  }

  @Override  // androidx.fragment.app.x_2
  public void F() {
    System.out.println("onAdDismissedFullScreenContent");
    this.activity.finish();
  }

  @Override  // androidx.fragment.app.x_2
  public void H(t7.a_2 adError0) {
    String s = new StringBuilder("onAdFailedToShowFullScreenContent error=").append(adError0.b).toString();
    System.out.println(s);
    this.activity.finish();
  }

  @Override  // androidx.fragment.app.x_2
  public void J() {
    System.out.println("onAdShowedFullScreenContent");
    // Once the ad has shown, the field is null, so code that checks it afterwards finds no ad.
    this.activity.interstitialAd = null;
  }
}
