/*
 * Records a purchase after the couple's alcount has been charged. It lowers the in-memory
 * MainActivity.alarmCount, adds an alhistory entry, writes a products document with the buyer,
 * type and date, and adds the product to MainActivity.pendingItems if absent. It then saves a log,
 * reports 1 to the dialog and closes it. Every value comes from the dialog's product, which must
 * be non-null throughout.
 */
package app.market.callback;

import android.content.Context;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import app.model.Alarm;
import app.model.Product;
import app.model.Product2;
import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.firestore.CollectionReference;
import xf.Pair;
import xf.Unit;

public final class PurchaseRecorder extends Lambda implements Function1 {
    public final BuyProductDialog fragment;
    public final Date purchaseDate;
    public final FirebaseFirestore firestore;

    public PurchaseRecorder(BuyProductDialog fragment, FirebaseFirestore firestore, Date date) {
        super(1);
        this.fragment = fragment;
        this.purchaseDate = date;
        this.firestore = firestore;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity.Companion mainHelper = MainActivity.Companion;
        long alarmCount = MainActivity.alarmCount;
        Product2 product2 = this.fragment.product;
        Intrinsics.b(product2);
        // The local total is lowered before the history entry is built, so the alcount stored in
        // that entry is the balance after this purchase. For example, 100 minus a price of 30
        // stores 70.
        MainActivity.alarmCount = alarmCount - product2.salePrice;
        String title;
        // When getContext() returns null, a fixed English title is built instead of the localized
        // one.
        if (this.fragment.getContext() != null) {
            String string2 = this.fragment.getString(com.jallavo.android.luvda.R.string.v300_market_buylabel);
            Intrinsics.d(string2, "getString(R.string.v300_market_buylabel)");
            Object[] objArr = new Object[2];
            Product2 product3 = this.fragment.product;
            Intrinsics.b(product3);
            Context context = this.fragment.getContext();
            Intrinsics.b(context);
            long type = product3.type;
            // Product types 1 to 5 map to the template, sticker, emoticon, letter and kudos
            // labels; any other type gives an empty category in the title.
            String string = type == 1L ? context.getString(com.jallavo.android.luvda.R.string.v300_market_template) : (type == 2L ? context.getString(com.jallavo.android.luvda.R.string.v300_market_sticker) : type == 3L ? context.getString(com.jallavo.android.luvda.R.string.v300_market_emoticon) : type == 4L ? context.getString(com.jallavo.android.luvda.R.string.v300_market_letter) : type == 5L ? context.getString(com.jallavo.android.luvda.R.string.v300_market_kudos) : "");
            objArr[0] = string;
            Product2 product4 = this.fragment.product;
            Intrinsics.b(product4);
            objArr[1] = product4.name;
            // The buy label format takes the category as its first argument and the product name
            // as its second.
            title = String.format(string2, Arrays.copyOf(objArr, 2));
        } else {
            Object[] objArr = new Object[1];
            Product2 product5 = this.fragment.product;
            Intrinsics.b(product5);
            objArr[0] = product5.name;
            title = String.format("Product \"%s\" Purchase", Arrays.copyOf(objArr, 1));
        }
        Intrinsics.d(title, "format(this, *args)");
        Pair[] pairArr = new Pair[6];
        Product2 product6 = this.fragment.product;
        Intrinsics.b(product6);
        // The history entry stores the spent amount as a negative count and the resulting balance
        // under alcount, both derived from the same sale price.
        pairArr[0] = new Pair("count", Long.valueOf(-product6.salePrice));
        pairArr[1] = new Pair("mdate", this.purchaseDate);
        pairArr[2] = new Pair("type", 1L);
        pairArr[3] = new Pair("title", title);
        Product2 product7 = this.fragment.product;
        Intrinsics.b(product7);
        pairArr[4] = new Pair("data", product7.id);
        pairArr[5] = new Pair("alcount", Long.valueOf(MainActivity.alarmCount));
        HashMap R = yf.n_2.R(pairArr);
        this.firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("alhistory").q(R);
        Pair[] pairArr2 = new Pair[3];
        String userId = MainActivity.Companion.getUserId();
        pairArr2[0] = new Pair("userid", userId);
        Product2 product8 = this.fragment.product;
        Intrinsics.b(product8);
        pairArr2[1] = new Pair("type", Long.valueOf(product8.type));
        // The ownership record uses the same purchaseDate as the history entry, so both carry one
        // timestamp.
        Date date = this.purchaseDate;
        pairArr2[2] = new Pair("mdate", date);
        HashMap R2 = yf.n_2.R(pairArr2);
        CollectionReference h = android.support.v4.media.a_2.h(this.firestore.a("couples"), "products");
        Product2 product9 = this.fragment.product;
        Intrinsics.b(product9);
        h.r(product9.id).g(R2);
        // add the product to the owned list unless it is already there
        ArrayList<Product> items = MainActivity.pendingItems;
        BuyProductDialog marketFragment2 = this.fragment;
        Iterator<Product> it = items.iterator();
        // Same linear search as in PurchaseCommitHandler: i ends as the matching index or -1, and
        // only -1 adds the product, so this path never adds a duplicate id.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            String itemId = it.next().id;
            Product2 product = marketFragment2.product;
            Intrinsics.b(product);
            if (Intrinsics.a(itemId, product.id)) {
                break;
            } else {
                i++;
            }
        }
        if (i < 0) {
            Product2 product10 = this.fragment.product;
            Intrinsics.b(product10);
            Product2 product11 = this.fragment.product;
            Intrinsics.b(product11);
            MainActivity.pendingItems.add(new Product(product10.id, product11.type));
        }
        Product2 product12 = this.fragment.product;
        Intrinsics.b(product12);
        Product2 product13 = this.fragment.product;
        Intrinsics.b(product13);
        // The type is taken from product13 and the id from product12; both refer to the same
        // dialog product.
        Alarm.AlarmNotifier.saveRealLog(108L, product13.type, product12.id, "");
        // 1 reports a completed purchase to onResult, unlike the -2 PurchaseCommitHandler sends
        // when the product already exists. The dialog is closed right after.
        this.fragment.onResult.invoke(Integer.valueOf(1));
        this.fragment.z0(false, false);
        return Unit.a;
    }
}
