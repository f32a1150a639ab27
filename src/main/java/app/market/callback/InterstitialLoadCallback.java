package app.market.callback;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.market.MarketActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Callback for handling the result of the ad load requested from the market screen.
 * If successful, stores the loaded ad; if failed, clears it and loads a fallback ad.
 */
public final class InterstitialLoadCallback extends d8.b_2 {

    @NonNull
    public final MarketActivity activity;

    public InterstitialLoadCallback(@NonNull final MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull final Object ad) {
        // Holds the loaded ad until it is used; every successful load replaces it.
        activity.adRecordA = (k8.a_2) ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull final LoadAdError adError) {
        // Handle the error.
        System.out.println("onAdFailedToLoad error=" +
                adError.getMessage());
        // Cleared so a failed load never leaves an earlier ad in place. Exactly one fallback load
        // then starts, and its result goes to adRecordB.
        activity.adRecordA = null;

        // Load a fallback ad.
        d8.a_2.b(activity, "ca-app-pub-0000000000000000/0000000002", new AdRequest.Builder().build(),
                new RetryAdLoadCallback(activity));
    }
}
