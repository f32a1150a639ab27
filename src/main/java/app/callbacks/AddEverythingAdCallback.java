/*
 * Reacts to full-screen ad events for the AddEverythingActivity it holds. J logs the event and
 * drops the activity's interstitialAd reference. F and H each log and then finish the activity, so
 * the screen closes whether the ad is dismissed or fails to show.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;

public final class AddEverythingAdCallback extends androidx.fragment.app.x_2 {
        public AddEverythingAdCallback(AddEverythingActivity addEverythingActivity) {
            super();
            this.activity = addEverythingActivity;
        }

        @Override
        public final void J() {
            System.out.println((Object) "onAdShowedFullScreenContent");
            // Clearing the field leaves the activity with no stored ad once this one has been
            // shown.
            this.activity.interstitialAd = null;
        }

        @Override
        public final void F() {
            System.out.println((Object) "onAdDismissedFullScreenContent");
            AddEverythingActivity addEverythingActivity = this.activity;
            addEverythingActivity.finish();
        }

        @Override
        public final void H(t7.a_2 adError) {
            // A failed show logs the error and finishes the activity.
            System.out.println((Object) ("onAdFailedToShowFullScreenContent error=" + adError.b));
            this.activity.finish();
        }

        public final AddEverythingActivity activity;
    }
