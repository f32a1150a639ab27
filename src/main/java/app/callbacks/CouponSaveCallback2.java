/*
 * Passes the prepared data map for this coupon's id to the couples and coupons path, then marks
 * the in-memory Coupon as used with the given date. The argument given to invoke is ignored, and
 * whatever the write call returns is not checked before the local fields change.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.Coupon;

import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CouponSaveCallback2 extends Lambda implements hg.Function1 {
    public final FirebaseFirestore firestore;
    public final Coupon coupon;
    public final HashMap<String, Object> data;
    public final Date date;

    public CouponSaveCallback2(FirebaseFirestore firestore, Coupon coupon, HashMap<String, Object> data, Date date) {
        super(1);
        this.firestore = firestore;
        this.coupon = coupon;
        this.data = data;
        this.date = date;
    }

    @Override
    public Object invoke(Object obj) {
        tc.b_2 couples = firestore.a("couples");
        MainActivity.Companion helper = MainActivity.Companion;
        android.support.v4.media.a_2.h(couples, "coupons").r(this.coupon.id).j(data);
        Coupon coupon = this.coupon;
        coupon.isused = true;
        Date date = this.date;
        coupon.udate = date;
        return Unit.INSTANCE;
    }
}
