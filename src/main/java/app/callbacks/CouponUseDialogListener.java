/*
 * Confirms use of a coupon from a dialog. It builds a chat message of type 8 saying the coupon is
 * now in use and adds it to the couple's chattings collection in Firestore. It then hands the
 * coupon update, isused set to true plus a use date, to CouponSaveAction, which is attached to
 * that add task through SuccessDispatcher. The message and the coupon update share one timestamp,
 * adjusted by the app-wide time offset.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.model.Coupon;
import app.model.SuccessDispatcher;
import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.chatting.CouponSaveAction;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

public final class CouponUseDialogListener implements android.content.DialogInterface.OnClickListener {
    public final Coupon coupon;
    public final CouponActivity activity;

    public CouponUseDialogListener(@org.jetbrains.annotations.NotNull()
    Coupon coupon, @org.jetbrains.annotations.NotNull()
    CouponActivity activity) {
        super();
        this.coupon = coupon;
        this.activity = activity;
    }

    // Posts a "coupon in use" chat message, then marks the coupon as used
    @java.lang.Override()
    public final void onClick(@org.jetbrains.annotations.Nullable()
    android.content.DialogInterface dialog, int which) {
        Coupon coupon = this.coupon;
        CouponActivity activity = this.activity;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // When LuvdaHelpers.timeOffset is non-zero it is added to the device clock; an offset of
        // -3000 ms gives a date three seconds behind local time. This one Date goes into mdate,
        // udate and CouponSaveAction, so all of them carry the same instant.
        Date date = LuvdaHelpers.timeOffset != 0L
                ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
        // Nothing is written when either the user id or the coupon id is empty, so the click then
        // has no effect.
        if (MainActivity.Companion.getUserId().length() > 0 && coupon.id.length() > 0) {
            xf.b_2[] messageFields = new xf.b_2[5];
            Long messageType = 8L;
            messageFields[0] = new xf.b_2<>("type", messageType);
            String content = activity.getString(R.string.coupon_usingnow);
            messageFields[1] = new xf.b_2<>("content", content);
            String userId = MainActivity.Companion.getUserId();
            messageFields[2] = new xf.b_2<>("muserid", userId);
            messageFields[3] = new xf.b_2<>("mdate", date);
            String couponId = coupon.id;
            // etc1 carries the coupon id inside the chat message.
            messageFields[4] = new xf.b_2<>("etc1", couponId);
            HashMap message = yf.n_2.R(messageFields);
            xf.b_2[] couponFields = new xf.b_2[2];
            Boolean used = Boolean.TRUE;
            couponFields[0] = new xf.b_2<>("isused", used);
            couponFields[1] = new xf.b_2<>("udate", date);
            HashMap couponUpdate = yf.n_2.R(couponFields);
            // couponUpdate is not written here. It goes to CouponSaveAction, which runs from the
            // listener on this add task.
            w9.i_2 task = firestore.collection("couples").document(MainActivity.Companion.getCoupleId())
                    .collection("chattings").add(message);
            CouponSaveAction callback = new CouponSaveAction(firestore, coupon, couponUpdate, date, activity);
            task.i(new SuccessDispatcher(callback, 9));
        }
    }
}
