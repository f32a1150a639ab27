/*
 * Callback run with a document during a purchase. It stores the "alcount" value in
 * MainActivity.alarmCount and compares it with the product's sale price. When the value covers the
 * price, it starts a task on the product's entry under "couples" then "products". Success goes to
 * a PurchaseCommitHandler built from the same dialog, Firestore instance and purchase date, and
 * failure goes to an ErrorCallback. Otherwise the dialog's onResult gets -1.
 */
package app.market.callback;

import app.callbacks.ErrorCallback;
import app.callback3.SuccessCallback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;
import kotlin.jvm.internal.Lambda;
import xf.Unit;

import java.util.Date;

public final class AlCountCallback extends Lambda implements Function1 {
    public final BuyProductDialog fragment;
    public final FirebaseFirestore firestore;
    public final Date purchaseDate;

    public AlCountCallback(BuyProductDialog buyProductDialog, FirebaseFirestore firebaseFirestore, Date date) {
        super(1);
        this.fragment = buyProductDialog;
        this.firestore = firebaseFirestore;
        this.purchaseDate = date;
    }

    @Override // hg.Function1
    public final Object invoke(Object obj) {
        tc.g_2 documentSnapshot = (tc.g_2) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        Long alCount = documentSnapshot.g("alcount");
        // A null "alcount" counts as zero, so with no stored value only products with a sale price
        // of zero or less pass the check below.
        long count = 0;
        if (alCount != null) {
            count = alCount;
        }
        // BuyProductDialog reads this shared value when it decides whether to enable its buy
        // button.
        MainActivity.alarmCount = count;
        // Only go on with the purchase when the balance covers the sale price
        if (count >= this.fragment.product.salePrice) {
            tc.b_2 products = android.support.v4.media.a_2.h(this.firestore.a("couples"), "products");
            w9.z task = products.r(this.fragment.product.id).e();
            BuyProductDialog buyProductDialog = this.fragment;
            PurchaseCommitHandler purchaseCommitHandler = new PurchaseCommitHandler(buyProductDialog, this.firestore, this.purchaseDate);
            SuccessCallback successCallback = new SuccessCallback(purchaseCommitHandler, 22);
            task.h(w9.k_2.a, successCallback);
            BuyProductDialog buyProductDialog2 = this.fragment;
            task.g(new ErrorCallback(4, buyProductDialog2));
        } else {
            // -1 marks a value below the sale price, for example 30 against a price of 50.
            // BuyProductDialog sends 0 instead when the product is not found.
            this.fragment.onResult.invoke(-1);
            this.fragment.z0(false, false);
        }
        return Unit.a;
    }
}
