package app.callbacks;

import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;

public final class AddEverythingAdLoadCallback extends d8.b_2 {
    public AddEverythingAdLoadCallback(AddEverythingActivity addEverythingActivity) {
        super();
        this.activity = addEverythingActivity;
    }

    @Override
        public final void I(Object ad) {
            // The cast requires the loaded object to be a d8.a_2; any other type throws
            // ClassCastException.
            d8.a_2 interstitialAd = (d8.a_2) ad;
            System.out.println((Object) "onAdLoaded");
            AddEverythingActivity addEverythingActivity = this.activity;
            addEverythingActivity.interstitialAd = interstitialAd;
        }

        @Override
        public final void G(t7.j_2 loadAdError) {
            System.out.println((Object) ("onAdFailedToLoad error=" + loadAdError.b));
            AddEverythingActivity addEverythingActivity = this.activity;
            addEverythingActivity.interstitialAd = null;
        }

        public final AddEverythingActivity activity;
    }
