/*
 * Handles the confirm button of a coupon-use dialog. When both the current user id and the coupon
 * id are non-empty, it adds a type-8 chat document that announces the coupon use to the couple's
 * "chattings" collection in Firestore. When that add succeeds, CouponSaveCallback2 takes over with
 * the coupon update map and the same timestamp. If either id is empty, nothing is written.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.ForwardingSuccessListener;
import app.callback3.LuvdaHelpers;
import app.model.Coupon;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;

public final class CouponUseConfirmListener implements DialogInterface.OnClickListener {
    public final Coupon coupon;
    public final ChattingFragment fragment;

    public CouponUseConfirmListener(Coupon coupon, ChattingFragment fragment) {
        this.coupon = coupon;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Coupon coupon = this.coupon;
        ChattingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(coupon, "$oCoupon");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // One timestamp is used for both mdate and udate, so the chat entry and the coupon update
        // carry the same time; a nonzero offset shifts it from the device clock.
        Date now = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
        if (MainActivity.Companion.getUserId().length() > 0 && coupon.id.length() > 0) {
            HashMap chatMap = MapsKt.hashMapOf(new Pair[]{
                    new Pair("type", 8L),
                    new Pair("content", fragment.getString(R.string.coupon_usingnow)),
                    new Pair("muserid", MainActivity.Companion.getUserId()),
                    new Pair("mdate", now),
                    new Pair("etc1", coupon.id)});

            // Built here but only handed to CouponSaveCallback2; it marks the coupon as used with
            // the shared timestamp.
            HashMap couponMap = MapsKt.hashMapOf(new Pair[]{
                    new Pair("isused", Boolean.TRUE),
                    new Pair("udate", now)});

            Task task = db.collection("couples")
                    .document(MainActivity.Companion.getCoupleId())
                    .collection("chattings")
                    .add(chatMap);
            CouponSaveCallback2 callback2 = new CouponSaveCallback2(db, coupon, couponMap, now);
            // Only a success listener is attached, so callback2 runs only after the chat document
            // was added.
            task.addOnSuccessListener(new ForwardingSuccessListener(callback2,9));
        }
    }
}
