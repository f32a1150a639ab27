/*
 * Handles the coupon expiry date picked in AddCouponActivity. The date is accepted only if it lies
 * after the current time, shifted by the shared time offset; otherwise an error snackbar is shown
 * and expireDate keeps its old value.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import app.callback3.LuvdaHelpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class CouponDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final AddCouponActivity activity;

    public CouponDateListener(Calendar calendar, AddCouponActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        AddCouponActivity couponActivity = activity;
        Intrinsics.checkNotNullParameter(couponActivity, "this$0");
        // Hour, minute and second are zeroed, so the date means the start of that day. Picking
        // today gives 00:00:00, which is earlier than now and is refused; picking tomorrow passes.
        calendar.set(year, month, day, 0, 0, 0);
        // A nonzero offset, in milliseconds, is added to the system clock; zero uses plain new
        // Date().
        if (calendar.getTime().compareTo(LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()) > 0) {
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            // expireDate must be set before updateExpireDateText so the shown text matches the new
            // value.
            couponActivity.expireDate = time;
            couponActivity.updateExpireDateText();
        } else {
            couponActivity.showSnackbar(R.string.coupon_error3);
        }

    }
}
