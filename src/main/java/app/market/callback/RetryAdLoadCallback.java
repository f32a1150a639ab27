package app.market.callback;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.market.MarketActivity;
import com.google.android.gms.ads.LoadAdError;

/**
 * Callback for the fallback ad load started when the first ad load fails.
 * Stores the loaded ad record or nulls it if the load fails.
 */
public final class RetryAdLoadCallback extends d8.b_2 {

    @NonNull
    public final MarketActivity activity;

    public RetryAdLoadCallback(@NonNull final MarketActivity activity) {
        this.activity = activity;
    }

    /**
     * Writes adRecordB only, never adRecordA, so primary and fallback results stay separate.
     */
    @Override
    public void onAdLoaded(@NonNull final Object ad) {
        d8.a_2 record = (d8.a_2) ad;
        System.out.println("onAdLoaded");
        activity.adRecordB = record;
    }

    /**
     * A failure here ends the chain: no further load is requested and adRecordB stays null.
     */
    @Override
    public void onAdFailedToLoad(@NonNull final LoadAdError adError) {
        // Handle the error.
        System.out.println("onAdFailedToLoad error=" +
                adError.getMessage());
        activity.adRecordB = null;
    }
}
