/*
 * Handles the result of loading the first ad type for FreeAlActivity. A loaded ad is stored in
 * adHistoryCache. On a load failure, that field is cleared and the second ad type is requested,
 * and its own anonymous callback either stores the result in adCounterCache or clears that field.
 */
package app.market.callback;

import com.jallavo.android.luvda.market.FreeAlActivity;

import ig.Intrinsics;
import t7.AdRequest;
import t7.LoadAdError;

public final class FreeAlAdLoadCallback extends d8.b_2 {
    public final FreeAlActivity activity;

    public FreeAlAdLoadCallback(FreeAlActivity freeAlActivity) {
        this.activity = freeAlActivity;
    }

    @Override
    public final void G(LoadAdError loadAdError) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onAdFailedToLoad error=");
        stringBuilder.append(loadAdError.b);
        System.out.println(stringBuilder.toString());
        FreeAlActivity freeAlActivity = this.activity;
        // Clearing the field means an ad left from an earlier load is not kept once this load
        // fails.
        freeAlActivity.adHistoryCache = null;
        AdRequest.Builder builder = new AdRequest.Builder();
        // fall back to loading the other ad type
        d8.a_2.b(freeAlActivity, "YOUR_AD_UNIT_ID_2", new AdRequest(builder), new d8.b_2() {
            @Override
            public final void G(LoadAdError loadAdError) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onAdFailedToLoad error=");
                stringBuilder.append(loadAdError.b);
                System.out.println(stringBuilder.toString());
                // If this fallback also fails, both cache fields end up null, and the activity has
                // no ad of either type.
                FreeAlAdLoadCallback.this.activity.adCounterCache = null;
            }

            @Override
            public final void I(Object adCounterCache) {
                d8.a_2 loadedAd = (d8.a_2) adCounterCache;
                System.out.println("onAdLoaded");
                FreeAlAdLoadCallback.this.activity.adCounterCache = loadedAd;
            }
        });
    }

    @Override
    public final void I(Object obj) {
        k8.a_2 loadedAd = (k8.a_2) obj;
        Intrinsics.e(loadedAd, "p1");
        this.activity.adHistoryCache = loadedAd;
    }
}
