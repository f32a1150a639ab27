package app.obmetix.ui;

import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import t7.LoadAdError;

public final class AdLoadCallback extends d8.b_2 {
    public final CreateContentActivity activity;

    public AdLoadCallback(CreateContentActivity createContentActivity) {
        this.activity = createContentActivity;
    }

    @Override
    public final void G(LoadAdError loadAdError) {
        String message = android.support.v4.media.a_2.g("onAdFailedToLoad error=").append(loadAdError.b).toString();
        System.out.println(message);
        // Setting null on failure means no earlier ad stays stored after a failed load.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void I(Object obj) {
        d8.a_2 interstitialAd = (d8.a_2) obj;
        System.out.println("onAdLoaded");
        this.activity.interstitialAd = interstitialAd;
    }
}
