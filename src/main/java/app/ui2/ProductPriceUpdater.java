/*
 * Runnable that fills the premium upgrade screen with product prices. It first hides the progress
 * layout if one is found. It continues only when result.a is 0 and the removead_parent layout
 * exists. With fewer than three product details, it shows an error snackbar and, two seconds
 * later, runs a task for the activity. Otherwise, each detail is stored in activity.productDetails
 * under its productId, and the three known ids get their price text written as price, a slash,
 * then a period string.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.google.android.material.snackbar.Snackbar;

import ig.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProductPriceUpdater implements Runnable {
    public final UpgradePremiumActivity activity;
    public final m2.f_2 result;
    public final List productDetailsList;

    public ProductPriceUpdater(UpgradePremiumActivity activity, m2.f_2 result,
                               ArrayList productDetailsList) {
        this.activity = activity;
        this.result = result;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public final void run() {
        UpgradePremiumActivity activity = this.activity;
        m2.f_2 result = this.result;
        List productDetailsList = this.productDetailsList;
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(result, "$result");
        Intrinsics.e(productDetailsList, "$productDetailsList");
        // The progress layout is hidden before any early return, so it disappears whatever the
        // result.
        if ((ConstraintLayout) activity.findCachedView(R.id.removead_progressparent) !=
                null) {
            ((ConstraintLayout) activity.findCachedView(
                    R.id.removead_progressparent)).setVisibility(View.GONE);
        }
        // Any nonzero result.a, or a missing parent layout, ends the run with the progress layout
        // already hidden.
        if (result.a != 0 ||
                (ConstraintLayout) activity.findCachedView(
                        R.id.removead_parent) == null) {
            return;
        }
        // At least three details are needed. With two, the error snackbar shows and neither of
        // those two prices is written or stored.
        if (productDetailsList.size() < 3) {
            ConstraintLayout constraintLayout =
                    (ConstraintLayout) activity.findCachedView(
                            R.id.removead_parent);
            if (constraintLayout != null) {
                Snackbar snackbar =
                        androidx.appcompat.widget.a_2.f(constraintLayout, R.string.common_error1, constraintLayout, Snackbar.LENGTH_LONG);
                // The snackbar text gets the custom typeface only when one has been set.
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).
                            setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
            // The 2000 ms delay lets the long snackbar be seen before the posted task runs on the
            // main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new
                    androidx.appcompat.widget.j_2(6, activity), 2000);
            return;
        }
        for (m2.i_2 item : (List<m2.i_2>) productDetailsList) {
            String productId = item.c;
            Intrinsics.d(productId, "productDetail.productId");
            ArrayList offers = item.h;
            m2.i_2.d_2 offer;
            m2.i_2.c_2 pricingPhases;
            List phaseList;
            m2.i_2.b_2 priceEntry;
            String formattedPrice;
            // The price comes from the first offer's first pricing phase. If any link in that
            // chain is null, the price becomes an empty string, and the row then shows only the
            // slash and the period text.
            if (offers == null || (offer = (m2.i_2.d_2) offers.get(0)) == null
                    || (pricingPhases = offer.b) == null || (phaseList = pricingPhases.a) == null
                    || (priceEntry = (m2.i_2.b_2) phaseList.get(0)) == null
                    || (formattedPrice = priceEntry.a) == null) {
                formattedPrice = "";
            }
            // Every detail is stored, including those with ids that match no price view below.
            activity.productDetails.put(productId, item);
            // The hash code narrows the choice and the equals call confirms it, so a different id
            // with the same hash writes no view. Ids not listed only end up in the map.
            int hashCode = productId.hashCode();
            if (hashCode != -1174976733) {
                if (hashCode != -917574565) {
                    if (hashCode == -167799038 &&
                            productId.equals("luvda.pro.year")) {
                        TextView yearPriceView =
                                (TextView) activity.findCachedView(
                                        R.id.removead_oneyear_price);
                        StringBuilder yearBuilder = new StringBuilder();
                        // Example: a price of 4.99 with the month string gives 4.99 followed by a
                        // slash and that string.
                        yearBuilder.append(formattedPrice);
                        yearBuilder.append('/');
                        yearBuilder.append(activity.getString(R.string.settings_storage_year));
                        yearPriceView.setText(yearBuilder.toString());
                    }
                } else if (productId.equals("luvda.pro.month")) {
                    TextView monthPriceView =
                            (TextView) activity.findCachedView(
                                    R.id.removead_onemonth_price);
                    StringBuilder monthBuilder = new StringBuilder();
                    monthBuilder.append(formattedPrice);
                    monthBuilder.append('/');
                    monthBuilder.append(activity.getString(R.string.settings_storage_month));
                    monthPriceView.setText(monthBuilder.toString());
                }
            } else if (productId.equals("luvda.pro.sixmonth")) {
                TextView sixMonthPriceView =
                        (TextView) activity.findCachedView(
                                R.id.removead_sixmonth_price);
                StringBuilder sixMonthBuilder = new StringBuilder();
                sixMonthBuilder.append(formattedPrice);
                sixMonthBuilder.append('/');
                sixMonthBuilder.append(activity.getString(R.string.settings_storage_6month));
                sixMonthPriceView.setText(sixMonthBuilder.toString());
            }
        }
    }
}
