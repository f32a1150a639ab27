/*
 * Runs one of three deferred actions on objects captured at construction, picking the action by id
 * when run. Id 0 fills a ChargeAlActivity's charge rows from a list of product details, id 1 hands
 * an Intent to service.c and then completes a w9.j_2, and any other id passes a value and listener
 * to source.e.g. Every field is final and set once by the constructor, so the runnable can be
 * posted to a Handler and still read the same objects later.
 */
package app.ui2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import app.collection.ui.CollectionTaskRunnable;

import java.util.Iterator;
import java.util.List;

/**
 * Target, arg1 and arg2 are cast in run according to id, so a caller must pass objects of the
 * types that id expects or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int id;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Parameter order differs from field order: p3 is the id, p0 the target, and p1 and p2 the two
     * arguments.
     */
    public DispatchRunnable(Object p0, Object p1, Object p2, int p3) {
        this.id = p3;
        this.target = p0;
        this.arg1 = p1;
        this.arg2 = p2;
    }

    @Override
    public final void run() {
        int i = this.id;
        Object obj = this.target;
        Object obj2 = this.arg1;
        Object obj3 = this.arg2;
        switch (i) {
            case 0:
                ChargeAlActivity activity = (ChargeAlActivity) obj;
                m2.f_2 result = (m2.f_2) obj2;
                List productDetailsList = (List) obj3;
                // The progress overlay is hidden first, whatever the result, so the screen is no
                // longer covered on either path below.
                if (((ConstraintLayout) activity.findCachedView(R.id.chargeal_progressparent)) != null) {
                    ((ConstraintLayout) activity.findCachedView(R.id.chargeal_progressparent)).setVisibility(View.GONE);
                }
                // When result.a is not 0 or the bean row is missing, nothing happens beyond hiding
                // the progress overlay.
                if (result.a == 0 && ((LinearLayout) activity.findCachedView(R.id.chargeal_been_parent)) != null) {
                    // Fewer than four product details counts as failure, even if some could be
                    // shown. For example, three details give an error Snackbar and a
                    // CollectionTaskRunnable with tag 4 posted to the main looper two seconds
                    // later.
                    if (productDetailsList.size() < 4) {
                        LinearLayout linearLayout = (LinearLayout) activity.findCachedView(R.id.chargeal_been_parent);
                        if (linearLayout != null) {
                            View view = linearLayout;
                            Snackbar i2 = Snackbar.make(view, linearLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                            // The Snackbar text uses the app-wide typeface only when one is
                            // loaded.
                            if (App.customTypeface != null) {
                                ((TextView) i2.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                            }
                            i2.show();
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new CollectionTaskRunnable(4, activity), 2000L);
                        return;
                    } else {
                        // Each product detail is stored in itemMap under its product id before its
                        // title and price are written to the matching row.
                        Iterator it = productDetailsList.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            m2.i_2 productDetail = (m2.i_2) next;
                            String productId = productDetail.c;
                            String title = productDetail.f;
                            m2.i_2.a_2 priceInfo = productDetail.a();
                            String str = "";
                            // Price becomes the empty string when priceInfo or its a field is
                            // null, so setText is never handed null.
                            String price = priceInfo != null ? priceInfo.a : str;
                            if (price == null) {
                                price = str;
                            }
                            activity.itemMap.put(productId, productDetail);
                            int id2 = 0;
                            List list = activity.productIdList;
                            // Positions 0 to 3 of productIdList map to the 030, 050, 100 and 200 rows
                            // in that order. Ids outside the first four leave id2 at 0, and no
                            // button is enabled.
                            if (productId.equals(list.get(0))) {
                                ((TextView) activity.findCachedView(R.id.chargeal_title_030)).setText(title);
                                ((TextView) activity.findCachedView(R.id.chargeal_price_030)).setText(price);
                                id2 = R.id.chargeal_030_button;
                            } else if (productId.equals(list.get(1))) {
                                ((TextView) activity.findCachedView(R.id.chargeal_title_050)).setText(title);
                                ((TextView) activity.findCachedView(R.id.chargeal_price_050)).setText(price);
                                id2 = R.id.chargeal_050_button;
                            } else if (productId.equals(list.get(2))) {
                                ((TextView) activity.findCachedView(R.id.chargeal_title_100)).setText(title);
                                ((TextView) activity.findCachedView(R.id.chargeal_price_100)).setText(price);
                                id2 = R.id.chargeal_100_button;
                            } else if (productId.equals(list.get(3))) {
                                ((TextView) activity.findCachedView(R.id.chargeal_title_200)).setText(title);
                                ((TextView) activity.findCachedView(R.id.chargeal_price_200)).setText(price);
                                id2 = R.id.chargeal_200_button;
                            }
                            // Only a product that matched one of the four rows gets its button
                            // enabled.
                            if (id2 != 0) {
                                ((MaterialButton) activity.findCachedView(id2)).setEnabled(true);
                            }
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                vd.h_2 service = (vd.h_2) obj;
                Intent intent = (Intent) obj2;
                w9.j_2 completion = (w9.j_2) obj3;
                int i4 = vd.h_2.w;
                // The finally block completes the w9.j_2 with null even when service.c throws, so
                // the waiting side is released either way while the exception still propagates.
                try {
                    service.c(intent);
                    return;
                } finally {
                    completion.b((Object) null);
                }
            default:
                // Every id other than 0 and 1 lands here, so ids 2 and 7 behave the same.
                yd.s_2 source = (yd.s_2) obj;
                Object value = obj2;
                yd.p_2.a_2 listener = (yd.p_2.a_2) obj3;
                source.e.g(value, listener);
                return;
        }
    }
}
