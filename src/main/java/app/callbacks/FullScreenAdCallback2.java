/*
 * Reacts to full-screen ad events for a CreateLetterActivity. Each event is printed to standard
 * output. When the ad is shown, the activity's stored ad is cleared; when it is dismissed or fails
 * to show, the activity is finished.
 */
package app.callbacks;

import androidx.fragment.app.x_2;

import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;

public final class FullScreenAdCallback2 extends x_2 {
    public final CreateLetterActivity activity;

    public FullScreenAdCallback2(CreateLetterActivity inst) {
        super();
        this.activity = inst;
    }

    @Override
    public final void F() {
        System.out.println("onAdDismissedFullScreenContent");
        this.activity.finish();
    }

    @Override
    public final void J() {
        System.out.println("onAdShowedFullScreenContent");
        // After showing, the activity no longer holds the ad object that was just displayed.
        this.activity.interstitialAdObject = null;
    }

    @Override
    public final void H(t7.a_2 error) {
        // Failure logs and finishes the activity.
        System.out.println("onAdFailedToShowFullScreenContent error=" + error.b);
        this.activity.finish();
    }
}
