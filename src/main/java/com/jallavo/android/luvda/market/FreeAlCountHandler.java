/*
 * Handles the result of the ad-count lookup for a FreeAlActivity. It stores the count in
 * MarketActivity.adLimit, hides the progress overlay, shows how many ad watches are left and,
 * while any are left, starts loading an ad. After that it queries appinfo ordered by mdate and
 * hands the result to FreeAlChallengeBinder, so the challenge card is filled only after this count
 * step.
 */
package com.jallavo.android.luvda.market;

import app.market.callback.FreeAlAdLoadCallback;
import t7.AdRequest;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.ForwardingSuccessListener;

import com.jallavo.android.luvda.R;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.i_2;

import java.util.ArrayList;
import java.util.Arrays;

import w9.z;

public final class FreeAlCountHandler extends i_2 implements l_2 {
    public final FreeAlActivity activity;
    public final FirebaseFirestore firestore;

    public FreeAlCountHandler(FreeAlActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    @Override
    public final Object f(Object p1) {
        tc.g_2 result = (tc.g_2)p1;
        ArrayList bundleList = MarketActivity.bundles;
        long count;
        // If result.b() is false, or the count field is missing, the count is 0, so all 10 watches
        // are shown as left.
        if (result.b()) {
            Number countValue = result.g("count");
            if (countValue == null) {
                countValue = 0L;
            }

            count = countValue.longValue();
        } else {
            count = 0L;
        }

        // adLimit is static state shared with the market screens; FreeAlSaveHandler adds one to it
        // after each saved watch.
        MarketActivity.adLimit = count;
        if ((ConstraintLayout)this.activity.findViewCached(R.id.freeal_progressparent) != null) {
            ((ConstraintLayout)this.activity.findViewCached(R.id.freeal_progressparent)).setVisibility(View.GONE);
        }

        String labelText;
        TextView label;
        if ((TextView)this.activity.findViewCached(R.id.freeal_ad_label) != null) {
            // Up to 10 ads a day; shows how many are left
            if (10L - MarketActivity.adLimit > 0L) {
                label = (TextView)this.activity.findViewCached(R.id.freeal_ad_label);
                String format = this.activity.getString(R.string.v300_market_adbeen);
                // Example: adLimit 3 shows 7 in the label. A count of 10 or more goes to the else
                // branch and shows 0 rather than a negative number.
                labelText = String.format(format, Arrays.copyOf(new Object[] {10L - MarketActivity.adLimit}, 1));
                label.setText((CharSequence)labelText);
                // The ad is preloaded only while watches remain.
                k8.a_2.b(this.activity, "YOUR_AD_UNIT_ID_1", new AdRequest(new AdRequest.Builder()), new FreeAlAdLoadCallback(this.activity));
            } else {
                label = (TextView)this.activity.findViewCached(R.id.freeal_ad_label);
                String format = this.activity.getString(R.string.v300_market_adbeen);
                labelText = String.format(format, Arrays.copyOf(new Object[] {0}, 1));
                label.setText((CharSequence)labelText);
            }
        }

        // The appinfo query is issued whether or not the ad label exists, so the challenge card is
        // still bound when the label is missing.
        z query = this.firestore.a("appinfo").f("mdate").d(1L).c();
        FreeAlChallengeBinder challengeBinder = new FreeAlChallengeBinder(this.activity);
        query.i(new ForwardingSuccessListener(challengeBinder, 22));
        return xf.e.a;
    }
}
