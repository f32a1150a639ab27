/*
 * Turns the integer result of a purchase attempt on the detail screen into feedback. Codes -2 and
 * -1 each show their own message. Code 1 refreshes the been label from the shared alarm count and
 * shows a success message, and any other code shows the common error text. Each message is a
 * snackbar anchored on the toolbar, drawn in the app's custom typeface when one is loaded, and
 * skipped when the toolbar is not in the layout.
 */
package com.jallavo.android.luvda.market;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.AppUtils;

import xf.Unit;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final MarketDetailActivity activity;
    public PurchaseResultHandler(MarketDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Snackbar snackbar;
        // The argument must be a Number; any other value fails the cast before a message is shown.
        switch (((Number) o).intValue()) {
            case -2:
                Toolbar toolbar = (Toolbar) activity.findCachedView(R.id.marketdetail_toolbar);
                if (toolbar != null) {
                // The duration argument here is 0, which is the value of Snackbar.LENGTH_LONG that
                // case 1 passes by name, so all four branches pass the same value.
                snackbar = AppUtils.makeSnackbar(toolbar, com.jallavo.android.luvda.R.string.v300_market_buy2, toolbar, 0);
                // The typeface is set after the snackbar is built and before it is shown; with no
                // custom typeface the default font stays.
                if (App.customTypeface != null) {
                    TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                    view.setTypeface(App.customTypeface);
                }
                snackbar.show();
                }
                break;
            case -1:
                toolbar = (Toolbar) activity.findCachedView(R.id.marketdetail_toolbar);
                if (toolbar != null) {
                    snackbar = AppUtils.makeSnackbar(toolbar, com.jallavo.android.luvda.R.string.v300_market_buy3, toolbar, 0);
                    if (App.customTypeface != null) {
                        TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                        view.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                break;
            case 1:
                // This branch only reads alarmCount and never raises it, so the label shows the
                // total already stored; for example, 7 stays 7.
                TextView textView = (TextView) activity.findCachedView(R.id.marketdetail_been_label);
                String format = activity.getString(R.string.v300_market_been);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.v300_market_been)");
                Object[] args = new Object[] { MainActivity.alarmCount };
                androidx.appcompat.widget.l_2.m(args, args.length, format, "format(this, *args)", textView);
                Toolbar toolbar1 = (Toolbar) activity.findCachedView(R.id.marketdetail_toolbar);
                if (toolbar1 != null) {
                    snackbar = AppUtils.makeSnackbar(toolbar1, R.string.v300_market_buy4,  toolbar1, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                        view.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                break;
            // Reached for 0, 2 and every code other than -2, -1 and 1.
            default:
                toolbar = (Toolbar) activity.findCachedView(R.id.marketdetail_toolbar);
                if(toolbar != null) {
                    snackbar = AppUtils.makeSnackbar(toolbar, com.jallavo.android.luvda.R.string.common_error1, toolbar, 0);
                    if (App.customTypeface != null) {
                        TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                        view.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
        }

        return Unit.INSTANCE;
    }
}
