/*
 * Handles full-screen ad events for CreateCapsuleActivity by logging each one to standard output
 * and, depending on the event, clearing interstitialAd or finishing the activity.
 */
package app.obmetix.ui;

import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;

public final class CreateCapsuleAdCallback extends androidx.fragment.app.x_2 {

    public final CreateCapsuleActivity activity;

    public CreateCapsuleAdCallback(CreateCapsuleActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs and finishes the activity; interstitialAd is left as it is.
     */
    @Override
    public void F() {
        System.out.println((Object)"onAdDismissedFullScreenContent");
        activity.finish();
    }

    @Override
    public void H(t7.a_2 adError) {
        // A failure to show is logged. The activity drops its interstitialAd and finishes.
        String ad = android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent error=").append(adError.b).toString();
        System.out.println((Object)ad);
        activity.interstitialAd = null;
        activity.finish();
    }

    /**
     * Logs and clears interstitialAd without finishing the activity.
     */
    @Override
    public void J() {
        System.out.println((Object)"onAdShowedFullScreenContent");
        activity.interstitialAd = null;
    }
}
