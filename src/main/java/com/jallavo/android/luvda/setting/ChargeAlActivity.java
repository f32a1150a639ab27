/*
 * Runs the in-app purchase screen: it shows the purchase policy text and the stored count,
 * connects the billing client and asks it for the four products in productIdList. D receives
 * purchase results. Each non-pending purchase is saved and then sent, with the couple id and
 * purchase token, to the "droidInAppCheck" cloud function, and the reply goes to
 * PurchaseVerifyCallback. In parallel, onCreate reads the couple's document from Firestore to
 * refresh MainActivity.alarmCount and the label showing it. viewMap caches view lookups for every
 * method, and onDestroy ends the billing connection that onCreate opened.
 */
package com.jallavo.android.luvda.setting;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.ClickHandler3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.LaunchForwardingConsumer;

import alarm.TaskContinuation;

import kotlin.collections.CollectionsKt;

import app.callbacks.CallbackAdapter;
import app.callbacks.FailureHandler4;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import m2.i_2;
import m2.l_2;
import m2.m_2;

import app.ui2.PolicyLinkSpan;
import app.ui2.PurchaseVerifyCallback;

import u8.n_2;

import xf.Pair;
import xf.Unit;

import app.callback3.ReturnHomeTask;

import app.model.TypedSuccessForwarder;

public final class ChargeAlActivity extends f.d_2 implements l_2 {
    public static final int DEFAULT_INDEX = 0;

    public final String logTag = "IN-APP-CHARGE";

    /**
     * The order matters: the product query reads indexes 0 to 3, so the list must keep at least
     * four entries.
     */
    public final List<String> productIdList = CollectionsKt.listOf(new String[]{"luvda.been.30", "luvda.been.50", "luvda.been.100", "luvda.been.200"});
    public final HashMap<String, i_2> itemMap = new HashMap<>();

    public m2.c_2 billingClient;

    /**
     * Holds views already found, keyed by resource id, so findCachedView looks each one up only
     * once.
     */
    public LinkedHashMap<Integer, View> viewMap = new LinkedHashMap<>();

    /**
     * Receives purchase results. Only response code 0 with a non-null list goes on; code 1 (user
     * canceled) and every other code are only logged, with no message on screen.
     */
    @Override
    public final void D(m2.f_2 billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode != 0 || purchases == null) {
            if (responseCode == 1) {
                Log.d(this.logTag, "onPurchasesUpdated: User canceled.");
                return;
            } else {
                Log.d(this.logTag, "onPurchasesUpdated: Error");
                return;
            }
        }
        for (Purchase it : purchases) {
            String purchaseToken = it.b();
            Log.d(this.logTag, "acknowledgePurchase");
            // a purchase state of 4 marks a pending purchase
            int intValue = it.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // Any state other than 4, including a missing field (which defaults to 1), gives 1, so
            // only pending purchases are skipped here.
            if (intValue == 1) {
                MainActivity.Companion companion = MainActivity.Companion;
                // The purchase is saved locally before the server check starts, so it is kept even
                // if the call later fails.
                companion.savePurchase(it);
                // Functions instance for the "us-central1" region
                dd.i_2 component = lb.e.d().b(dd.i_2.class);
                n_2.i(component, "Functions component does not exist.");
                dd.g_2 functions;
                // Locking the component makes the lookup and the lazy creation one step, so two
                // threads cannot each build and store an instance for the region.
                synchronized (component) {
                    functions = (dd.g_2) component.a.get("us-central1");
                    lb.e app = component.d;
                    app.a();
                    String projectId = app.c.g;
                    if (functions == null) {
                        functions = new dd.g_2(component.b, projectId, component.c);
                        component.a.put("us-central1", functions);
                    }
                }
                // Only the purchase's first product id is sent; a fallback id is used when the
                // purchase lists none.
                String productId = !it.a().isEmpty() ? (String) it.a().get(0) : "luvda.bean.30";
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<>("coupleid", companion.getCoupleId());
                pairs[1] = new Pair<>("productid", productId);
                pairs[2] = new Pair<>("token", purchaseToken);
                // These three entries become the payload of the function call.
                HashMap data = yf.n_2.R(pairs);
                dd.j_2 callOptions = new dd.j_2();
                // The call to "droidInAppCheck" is chained after a continuation on the functions
                // instance, so it runs only once that earlier task completes.
                w9.i_2 callTask = dd.g_2.h.a.m(new TaskContinuation(10, functions))
                        .m(new dd.d_2(functions, "droidInAppCheck", data, callOptions));
                PurchaseVerifyCallback purchaseVerifyCallback = new PurchaseVerifyCallback(purchaseToken, this);
                // A successful reply goes to PurchaseVerifyCallback, which also gets the token and
                // this activity; a failure goes to FailureHandler4.
                callTask.i(new TypedSuccessForwarder(16, purchaseVerifyCallback)).g(new FailureHandler4(4, this));
            }
        }
    }

    /**
     * Returns null when the view is not in the layout; null results are not cached, so a missing
     * id is looked up again on every call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> map = viewMap;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context x1) {
        Resources resources;
        // The font scale from App.fontSize is applied before the base context is attached, so
        // resources created afterwards use the app's own text size.
        Configuration configuration = (x1 == null || (resources = x1.getResources()) == null) ? null : resources.getConfiguration();
        Configuration override = new Configuration(configuration);
        override.fontScale = App.fontSize;
        applyOverrideConfiguration(override);
        super.attachBaseContext(x1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any throwable from setup is rethrown unchanged through sneakyThrow, checked exceptions
        // included.
        try {
            super.onCreate(savedInstanceState);
            MainActivity.Companion companion = MainActivity.Companion;
            // The theme is set before setContentView so that the inflated layout uses it.
            setTheme(companion.getThemeResId());
            setContentView(R.layout.activity_chargeal);
            // The custom typeface is applied only when the layout root is a ViewGroup and
            // App.customTypeface is set.
            View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (!(childAt instanceof ViewGroup)) {
                childAt = null;
            }
            ViewGroup viewGroup = (ViewGroup) childAt;
            if (viewGroup != null && App.customTypeface != null) {
                MainActivity.Companion.applyTypeface(companion, viewGroup, App.customTypeface);
            }
            Z((Toolbar) findCachedView(R.id.chargeal_toolbar));
            ((Toolbar) findCachedView(R.id.chargeal_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
            ((Toolbar) findCachedView(R.id.chargeal_toolbar)).setNavigationOnClickListener(new ClickDispatcher(16, this));
            String string = getString(R.string.settings_storage_policy);
            Spanned htmlText = Html.fromHtml(string, 0);
            SpannableStringBuilder policyText = new SpannableStringBuilder(htmlText);
            // The spans are collected first; the loop below then changes the builder, not the
            // array it is walking.
            URLSpan[] urls = policyText.getSpans(0, htmlText.length(), URLSpan.class);
            // swap every link span for the app's own span, keeping its range and flags
            for (URLSpan span : urls) {
                int start = policyText.getSpanStart(span);
                int end = policyText.getSpanEnd(span);
                int flags = policyText.getSpanFlags(span);
                // Start, end and flags are read before the old span is removed, because the
                // builder can no longer report them afterwards.
                policyText.setSpan(new PolicyLinkSpan(span, this), start, end, flags);
                policyText.removeSpan(span);
            }
            ((TextView) findCachedView(R.id.chargeal_policy)).setText(policyText);
            ((TextView) findCachedView(R.id.chargeal_policy)).setMovementMethod(LinkMovementMethod.getInstance());
            FirebaseFirestore db = FirebaseFirestore.b();
            ((ConstraintLayout) findCachedView(R.id.chargeal_progressparent)).setVisibility(0);
            this.billingClient = new m2.c_2(true, this, this);
            billingClient.r0(new m2.d_2() {
                @Override
                public final void a(m2.f_2 billingResult) {
                    // Response 0 means the connection succeeded. Each product is built as type
                    // "inapp" with an id taken from productIdList in order, and the four are sent
                    // as one query.
                    if (billingResult.a == 0) {
                        ChargeAlActivity chargeAlActivity = ChargeAlActivity.this;
                        m_2.b_2[] productArr = new m_2.b_2[4];
                        m_2.b_2.a_2 productBuilder = new m_2.b_2.a_2();
                        productBuilder.b = "inapp";
                        productBuilder.a = chargeAlActivity.productIdList.get(0);
                        productArr[0] = productBuilder.a();
                        m_2.b_2.a_2 productBuilder2 = new m_2.b_2.a_2();
                        productBuilder2.b = "inapp";
                        productBuilder2.a = chargeAlActivity.productIdList.get(1);
                        productArr[1] = productBuilder2.a();
                        m_2.b_2.a_2 productBuilder3 = new m_2.b_2.a_2();
                        productBuilder3.b = "inapp";
                        productBuilder3.a = chargeAlActivity.productIdList.get(2);
                        productArr[2] = productBuilder3.a();
                        m_2.b_2.a_2 productBuilder4 = new m_2.b_2.a_2();
                        productBuilder4.b = "inapp";
                        productBuilder4.a = chargeAlActivity.productIdList.get(3);
                        productArr[3] = productBuilder4.a();
                        List productList = CollectionsKt.listOf(productArr);
                        m_2.a_2 paramsBuilder = new m_2.a_2();
                        paramsBuilder.a(productList);
                        m_2 params = new m_2(paramsBuilder);
                        m2.c_2 billingClient2 = chargeAlActivity.billingClient;
                        // The query result goes to CallbackAdapter along with this activity;
                        // nothing is queried if the client field is null.
                        if (billingClient2 != null) {
                            billingClient2.q0(params, new CallbackAdapter(4, chargeAlActivity));
                        }
                    }
                }

                @Override
                public final void b() {
                    ((ConstraintLayout) ChargeAlActivity.this.findCachedView(R.id.chargeal_progressparent)).setVisibility(8);
                    LinearLayout linearLayout = (LinearLayout) ChargeAlActivity.this.findCachedView(R.id.chargeal_been_parent);
                    if (linearLayout != null) {
                        Snackbar snackbar = Snackbar.make(linearLayout, linearLayout.getResources().getText(R.string.common_error1), 0);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ReturnHomeTask(1), 1000L);
                }
            });
            ((MaterialButton) findCachedView(R.id.chargeal_030_button)).setOnClickListener(new ClickHandler2(11, this));
            ((MaterialButton) findCachedView(R.id.chargeal_050_button)).setOnClickListener(new ClickHandler3(14, this));
            ((MaterialButton) findCachedView(R.id.chargeal_100_button)).setOnClickListener(new ClickHandler(10, this));
            ((MaterialButton) findCachedView(R.id.chargeal_200_button)).setOnClickListener(new ActionClickListener(13, this));
            TextView textView2 = (TextView) findCachedView(R.id.chargeal_been_label);
            // The label first shows the count already in memory; the Firestore read below may
            // replace it.
            String string2 = getString(R.string.v300_market_been);
            Object[] arg1 = {MainActivity.alarmCount};
            String format = String.format(string2, Arrays.copyOf(arg1, arg1.length));
            textView2.setText(format);
            // Reads the document whose id is the couple id from the "couples" collection once;
            // this does not listen for later changes.
            w9.z coupleTask = db.a("couples").r(companion.getCoupleId()).e();

            // refreshes the stored count from the couple document and shows it
            final class CoupleListener extends Lambda implements Function1 {
                public CoupleListener() {
                    super(1);
                }

                @Override
                public final Object invoke(Object o) {
                    tc.g_2 snapshot = (tc.g_2) o;
                    // The count changes only when the document exists; a missing or null "alcount"
                    // field sets it to 0. The label is redrawn either way.
                    if (snapshot.b()) {
                        Long count = snapshot.g("alcount");
                        MainActivity.alarmCount = count == null ? 0L : count.longValue();
                    }
                    if ((TextView) ChargeAlActivity.this.findCachedView(R.id.chargeal_been_label) != null) {
                        TextView label = (TextView) ChargeAlActivity.this.findCachedView(R.id.chargeal_been_label);
                        String labelFormat = ChargeAlActivity.this.getString(R.string.v300_market_been);
                        // Formats the label string with the count as its only argument and sets it
                        // as the label's text.
                        androidx.appcompat.widget.l_2.m(new Object[]{MainActivity.alarmCount}, 1, labelFormat, "format(this, *args)",
                                label);
                    }
                    return Unit.INSTANCE;
                }
            }
            CoupleListener coupleListener = new CoupleListener();
            coupleTask.i(new LaunchForwardingConsumer(coupleListener, 13));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onDestroy() {
        // The connection is ended only when a client was created and its D() check passes.
        m2.c_2 billingClient2 = billingClient;
        if (billingClient2 != null && billingClient2.D()) {
            m2.c_2 billingClient3 = billingClient;
            billingClient3.m();
        }
        super.onDestroy();
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause. The method
     * never returns; its return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
