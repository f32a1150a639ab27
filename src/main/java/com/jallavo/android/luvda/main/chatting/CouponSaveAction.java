/*
 * When invoked with a Firestore result, which it does not read, this callback passes the captured
 * data map to a reference chain built from the "couples" collection, the "coupons" name and the
 * coupon's id. It then marks the captured coupon as used with the captured date and refreshes the
 * activity's adapter. The constructor only stores its five inputs, and invoke does all the work.
 */
package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Coupon;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.HashMap;

import tc.b_2;

import kotlin.Unit;

public final class CouponSaveAction extends Lambda implements Function1 {
    public final CouponActivity activity;
    public final Date date;
    public final FirebaseFirestore firestore;
    public final HashMap<String, Object> data;
    public final Coupon coupon;

    public CouponSaveAction(FirebaseFirestore firestore, Coupon coupon, HashMap<String, Object> data, Date date, CouponActivity activity) {
        super(1);
        this.firestore = firestore;
        this.coupon = coupon;
        this.data = data;
        this.date = date;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        com.google.firebase.firestore.a_2 result = (com.google.firebase.firestore.a_2) o;
        b_2 couples = this.firestore.a("couples");
        MainActivity.Companion companion = MainActivity.Companion;
        // Nothing here waits on or checks the outcome of this call before the local coupon is
        // changed below.
        android.support.v4.media.a_2.h(couples, "coupons").r(this.coupon.id).j(this.data);
        final Coupon coupon = this.coupon;
        // The Coupon instance itself is changed, so any list holding the same object shows it as
        // used once redrawn.
        coupon.isused = true;
        final Date date = this.date;
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        coupon.udate = date;
        final RecyclerView.Adapter adapter = this.activity.adapter;
        // If the activity has not assigned its adapter yet, this throws instead of refreshing, and
        // the coupon change above stays in place.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Every row is redrawn because this callback only knows the coupon, not its position.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
