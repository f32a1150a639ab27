package app.market.callback;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.market.MarketActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback for the lifecycle of a full-screen ad.
 * Logs each event and notifies the activity when the ad is dismissed.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {

    @NonNull
    public final MarketActivity activity;

    public FullScreenAdCallback(@NonNull final MarketActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismissal advances the ad counter. A failed show or a plain show leaves the count
     * unchanged, so an ad counts only after the user closes it.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Update ad counters when ad is dismissed.
        System.out.println("onAdDismissedFullScreenContent");
        activity.incrementAdCounts();
    }

    /**
     * Only the message is logged here; no retry and no counter change.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull final AdError adError) {
        System.out.println("onAdFailedToShowFullScreenContent error=" +
                adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        System.out.println("onAdShowedFullScreenContent");
    }
}
