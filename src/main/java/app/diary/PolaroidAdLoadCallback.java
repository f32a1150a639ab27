package app.diary;

import com.jallavo.android.luvda.main.diary.PolaroidActivity;

/**
 * Keeps the activity's interstitialAd in step with the last load: null after a failure and the
 * loaded ad after a success.
 */
public final class PolaroidAdLoadCallback extends d8.b_2 {
    public final PolaroidActivity activity;

    public PolaroidAdLoadCallback(PolaroidActivity polaroidActivity) {
        this.activity = polaroidActivity;
    }

    @Override
    public final void G(t7.j_2 loadAdError) {
        System.out.println((Object) ("onAdFailedToLoad error=" + loadAdError.b));
        this.activity.interstitialAd = null;
    }

    @Override
    public final void I(Object obj) {
        d8.a_2 interstitialAd = (d8.a_2) obj;
        System.out.println((Object) "onAdLoaded");
        this.activity.interstitialAd = interstitialAd;
    }
}
