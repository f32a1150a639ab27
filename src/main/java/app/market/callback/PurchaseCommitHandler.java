/*
 * Runs on a snapshot for the product being bought from a BuyProductDialog. When b() returns true,
 * the product is added to MainActivity.pendingItems if absent, and the dialog gets -2 and is
 * closed. Otherwise the couple document's alcount is lowered by the sale price. PurchaseRecorder
 * then runs through SuccessForwarder to write the purchase records, and errors go to
 * ActivityErrorHandler.
 */
package app.market.callback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.callback.ActivityErrorHandler;
import app.callback3.SuccessForwarder;
import app.model.Product;
import app.model.Product2;
import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import tc.FieldValue;
import w9.Task;
import w9.TaskExecutors;
import xf.Pair;
import xf.Unit;

public final class PurchaseCommitHandler extends Lambda implements Function1 {
    public final BuyProductDialog fragment;
    public final FirebaseFirestore firestore;
    public final Date purchaseDate;

    public PurchaseCommitHandler(BuyProductDialog fragment, FirebaseFirestore firestore, Date date) {
        super(1);
        this.fragment = fragment;
        this.firestore = firestore;
        this.purchaseDate = date;
    }

    @Override
    public final Object invoke(Object obj) {
        if (((DocumentSnapshot) obj).b()) {
            // the product is already recorded: only make sure it is in the owned list
            ArrayList<Product> items = MainActivity.pendingItems;
            BuyProductDialog marketFragment = this.fragment;
            Iterator<Product> it = items.iterator();
            // Linear search by product id: i ends as the index of the first match, or -1 when the
            // list is empty or has no match. For example, ids [a, b] with product b give 1.
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                String itemId = it.next().id;
                Product2 product2 = marketFragment.product;
                Intrinsics.b(product2);
                if (Intrinsics.a(itemId, product2.id)) {
                    break;
                } else {
                    i++;
                }
            }
            if (i < 0) {
                Product2 product3 = this.fragment.product;
                Intrinsics.b(product3);
                Product2 product4 = this.fragment.product;
                Intrinsics.b(product4);
                MainActivity.pendingItems.add(new Product(product3.id, product4.type));
            }
            // -2 is passed to the dialog's onResult here, while PurchaseRecorder passes 1 after
            // charging, so the caller can tell the two outcomes apart.
            this.fragment.onResult.invoke(Integer.valueOf(-2));
            this.fragment.z0(false, false);
        } else {
            CollectionReference couples = this.firestore.a("couples");
            MainActivity.Companion mainHelper = MainActivity.Companion;
            DocumentReference coupleDocument = couples.r(MainActivity.Companion.getCoupleId());
            Pair[] pairArr = new Pair[1];
            Product2 product = this.fragment.product;
            Intrinsics.b(product);
            // The sale price is negated so the stored alcount goes down; for example, a price of
            // 30 gives a change of -30.
            FieldValue.d_2 increment = FieldValue.b(-product.salePrice);
            pairArr[0] = new Pair("alcount", increment);
            Task<Void> h = coupleDocument.h(yf.n_2.R(pairArr), tc.v_2.d);
            BuyProductDialog marketFragment2 = this.fragment;
            Date date = this.purchaseDate;
            FirebaseFirestore firebaseFirestore = this.firestore;
            PurchaseRecorder purchaseRecorder = new PurchaseRecorder(marketFragment2, firebaseFirestore, date);
            // PurchaseRecorder is wired to this write's task, so the history and ownership records
            // depend on the alcount update going through.
            SuccessForwarder successForwarder = new SuccessForwarder(purchaseRecorder, 17);
            w9.z task = (w9.z) h;
            task.h(TaskExecutors.a, successForwarder);
            task.g(new ActivityErrorHandler(4, this.fragment));
        }
        return Unit.a;
    }
}
