/*
 * Reacts to full-screen ad events for the kudos screen by logging each event to standard output;
 * showing the ad only clears the activity's ad reference, while the other two events end the
 * screen.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddKudosActivity;

/**
 * Full-screen ad callbacks for AddKudosActivity. Dismissing the ad or a failure to show it
 * finishes the activity.
 */
public final class AdCallback extends androidx.fragment.app.x_2 {

    public final AddKudosActivity activity;

    public AdCallback(AddKudosActivity kudosActivity) {
        this.activity = kudosActivity;
    }

    @Override
    public final void F() {
        System.out.println("onAdDismissedFullScreenContent");
        this.activity.finish();
    }

    @Override
    public final void H(t7.a_2 error) {
        String text = android.support.v4.media.a_2.g("onAdFailedToShowFullScreenContent error=").append(error.b).toString();
        System.out.println(text);
        this.activity.finish();
    }

    @Override
    public final void J() {
        System.out.println("onAdShowedFullScreenContent");
        // The activity stays open here; it is finished later by F or H.
        this.activity.interstitialAd = null;
    }
}
