/*
 * When the checkbox is checked, sets the coupon's expireDate far into the future and refreshes its
 * text; unchecking changes nothing.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.jallavo.android.luvda.main.chatting.AddCouponActivity;

import java.util.Calendar;
import java.util.Date;

public final class NeverExpireListener implements CompoundButton.OnCheckedChangeListener {

    public final AddCouponActivity activity;

    public NeverExpireListener(AddCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        final AddCouponActivity this$0 = this.activity;
        int defaultIndex = AddCouponActivity.DEFAULT_INDEX;
        if (z2) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, so 11 is the last month; hour, minute and second keep
            // the current time of day.
            calendar.set(9999, 11, 31);
            Date time = calendar.getTime();
            this$0.expireDate = time;
            this$0.updateExpireDateText();
        }
    }
}
