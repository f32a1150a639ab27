/*
 * Full-screen ad callback tied to one PolaroidActivity. Each of its three overrides prints an
 * event line. Dismissal and a failed show both end the activity, and a successful show clears the
 * activity's interstitialAd field.
 */
package app.diary;

import com.jallavo.android.luvda.main.diary.PolaroidActivity;

/**
 * The activity finishes when the ad is dismissed. A failure to show logs and finishes the activity.
 */
public final class AdFullScreenCallback extends androidx.fragment.app.x_2 {
    public final PolaroidActivity activity;

    public AdFullScreenCallback(PolaroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void F() {
        System.out.println((Object) "onAdDismissedFullScreenContent");
        this.activity.finish();
    }

    @Override
    public final void H(t7.a_2 adError) {
        System.out.println((Object) new StringBuilder("onAdFailedToShowFullScreenContent error=").append(adError.b).toString());
        this.activity.finish();
    }

    @Override
    public final void J() {
        System.out.println((Object) "onAdShowedFullScreenContent");
        // The field is cleared when the ad appears rather than when it is dismissed, so it is
        // already null by the time F finishes the activity.
        this.activity.interstitialAd = null;
    }
}
