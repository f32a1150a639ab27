/*
 * Handles the reply to a purchase check for ChargeAlActivity. The reply's a field must be a
 * HashMap holding both result and bean; if it is not, or if result is not positive, an error
 * Snackbar is shown and nothing else changes. Otherwise the purchase token goes to
 * billingClient.l, bean is added to MainActivity.alarmCount and logged, and the bean label and a
 * success Snackbar are updated.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.MultiListener;

import java.util.HashMap;

import app.model.Alarm;

public final class PurchaseVerifyCallback extends ig.i_2 implements hg.l_2 {
    public final ChargeAlActivity activity;
    public final String purchaseToken;

    public PurchaseVerifyCallback(String str, ChargeAlActivity chargeAlActivity) {
        super(1);
        this.purchaseToken = str;
        this.activity = chargeAlActivity;
    }

    @Override
    public final Object f(Object obj) {
        Object t = ((dd.l_2) obj).a;
        Integer num = null;
        HashMap hashMap2;
        if (t instanceof HashMap) {
            hashMap2 = (HashMap) t;
        } else {
            hashMap2 = null;
        }
        // A missing key counts as failure even when the other key is present.
        if (hashMap2 == null || !hashMap2.containsKey("result") || !hashMap2.containsKey("bean")) {
            TextView textView = (TextView) this.activity.findCachedView(R.id.chargeal_been_label);
            if (textView != null) {
                View view = textView;
                Snackbar i = Snackbar.make(view, textView.getResources().getText(R.string.common_error1), 0);
                if (App.customTypeface != null) {
                    ((TextView) i.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                i.show();
            }
            return xf.e.a;
        }
        Object obj2 = hashMap2.get("result");
        if (obj2 instanceof Integer) {
            num = (Integer) obj2;
        }
        // A missing or non-Integer result becomes -9 and a missing bean becomes 0, so a reply
        // without a usable result takes the error path below.
        Integer valueOf = Integer.valueOf(num != null ? num.intValue() : -9);
        Object obj3 = hashMap2.get("bean");
        if (!(obj3 instanceof Integer)) {
            obj3 = null;
        }
        Integer num2 = (Integer) obj3;
        Integer valueOf2 = Integer.valueOf(num2 != null ? num2.intValue() : 0);
        // Any result of 0 or less, including the -9 default, is treated as failure.
        if (valueOf.intValue() <= 0) {
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.chargeal_been_label);
            if (textView2 != null) {
                View view2 = textView2;
                Snackbar i2 = Snackbar.make(view2, textView2.getResources().getText(R.string.common_error1), 0);
                if (App.customTypeface != null) {
                    ((TextView) i2.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                i2.show();
            }
            return xf.e.a;
        }
        new m2.g_2.a_2();
        String str = this.purchaseToken;
        // A null token skips every update below and throws IllegalArgumentException, even though
        // the reply itself passed the checks.
        if (str != null) {
            m2.g_2 params = new m2.g_2();
            params.a = str;
            m2.c_2 billingClient = this.activity.billingClient;
            // When billingClient is null, the call is skipped but the count is still raised.
            if (billingClient != null) {
                billingClient.l(params, new MultiListener(4, this.activity));
            }
            // With alarmCount at 30 and a bean of 50, alarmCount becomes 80, and that new total is
            // what the label shows.
            MainActivity.alarmCount = MainActivity.alarmCount + ((long) valueOf2.intValue());
            // The same bean amount is logged with code 109 and the string "2".
            Alarm.AlarmNotifier.saveRealLog(109L, (long) valueOf2.intValue(), "2", "");
            TextView textView3 = (TextView) this.activity.findCachedView(R.id.chargeal_been_label);
            if (textView3 != null) {
                String string = this.activity.getString(R.string.v300_market_been);
                androidx.appcompat.widget.l_2.m(new Object[]{Long.valueOf(MainActivity.alarmCount)}, 1, string, "format(this, *args)", textView3);
                TextView textView4 = (TextView) this.activity.findCachedView(R.id.chargeal_been_label);
                if (textView4 != null) {
                    View view4 = textView4;
                    Snackbar i3 = Snackbar.make(view4, textView4.getResources().getText(R.string.v300_chargeal_msg), 0);
                    if (App.customTypeface != null) {
                        ((TextView) i3.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        i3.show();
                    } else {
                        i3.show();
                    }
                }
            }
            return xf.e.a;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }
}
