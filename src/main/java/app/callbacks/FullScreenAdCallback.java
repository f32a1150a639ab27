/*
 * Receives events from a full-screen ad shown by AddCouponActivity. Each of the three overrides
 * writes an event line to standard output, and F and H also finish the activity.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddCouponActivity;

/**
 * Dismissal finishes the activity. A failure to show logs the error and finishes the activity.
 */
public final class FullScreenAdCallback extends androidx.fragment.app.x_2 {
    public final AddCouponActivity activity;

    public FullScreenAdCallback(AddCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void F() {
        System.out.println("onAdDismissedFullScreenContent");
        activity.finish();
    }

    @Override
    public final void H(t7.a_2 adError) {
        // The logged text is built from field b of the error object passed in.
        System.out.println(android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent error=").append(adError.b).toString());
        activity.finish();
    }

    @Override
    public final void J() {
        System.out.println("onAdShowedFullScreenContent");
        // Once the ad is shown, the activity no longer holds an interstitialAd reference.
        activity.interstitialAd = null;
    }
}
