/*
 * Reacts to full-screen ad events for CreateContentActivity. F logs the dismissal and finishes the
 * activity, H does the same after an error, and J logs that the ad showed and clears the
 * activity's interstitialAd.
 */
package app.obmetix.ui;

import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import t7.a_2;

public final class FullScreenAdCallback extends androidx.fragment.app.x_2 {
    public final CreateContentActivity activity;

    public FullScreenAdCallback(CreateContentActivity createContentActivity) {
        this.activity = createContentActivity;
    }

    @Override
    public final void F() {
        System.out.println("onAdDismissedFullScreenContent");
        this.activity.finish();
    }

    @Override
    public final void H(a_2 adError) {
        // A failure to show logs and finishes the activity.
        String message = android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent error=").append(adError.b).toString();
        System.out.println(message);
        this.activity.finish();
    }

    @Override
    public final void J() {
        System.out.println("onAdShowedFullScreenContent");
        // The activity is not finished here; finishing happens in F or H.
        this.activity.interstitialAd = null;
    }
}
