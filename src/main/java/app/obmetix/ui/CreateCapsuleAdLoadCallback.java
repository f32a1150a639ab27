package app.obmetix.ui;

import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;

public final class CreateCapsuleAdLoadCallback extends d8.b_2  {

    public final CreateCapsuleActivity activity;

    public CreateCapsuleAdLoadCallback(CreateCapsuleActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast requires the loaded object to be a d8.a_2.
     */
    @Override
    public void I(Object ad) {
        d8.a_2 currentInterstitialAd = (d8.a_2) ad;
        System.out.println((Object)"onAdLoaded");
        activity.interstitialAd = currentInterstitialAd;
    }

    @Override
    public void G(t7.j_2 adError) {
        String ad = android.support.v4.media.a_2.g("onAdFailedToLoad error=").append(adError.b).toString();
        System.out.println((Object)ad);
        activity.interstitialAd = null;
    }
}
