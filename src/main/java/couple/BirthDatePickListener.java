/*
 * Handles the date chosen in a date picker on the connect screen. It stores the picked day, at
 * midnight, as the activity's start date and writes the same day into the connect-day field as
 * year.month.day.
 */
package couple;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class BirthDatePickListener
implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final ConnectActivity activity;

    public BirthDatePickListener(Calendar calendar, ConnectActivity connectActivity) {
        this.calendar = calendar;
        this.activity = connectActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = this.calendar;
        ConnectActivity connectActivity = this.activity;
        int zero = ConnectActivity.ZERO;
        ig.h_2.e(connectActivity, "this$0");
        // Hours, minutes and seconds are zeroed, so the stored start date is midnight of the
        // picked day. Milliseconds keep whatever the calendar already held.
        calendar.set(year, month, day, 0, 0, 0);
        Date time = calendar.getTime();
        ig.h_2.d(time, "cal.time");
        connectActivity.startDate = time;
        TextView view = (TextInputEditText) connectActivity.findCachedViewById(R.id.member_connect_day);
        // DatePicker months are zero-based, so one is added for display: March 5, 2021 arrives as
        // month 2 and is shown as 2021.03.05.
        String text = String.format("%04d.%02d.%02d",
                Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)}, 3));
        ig.h_2.d(text, "format(this, *args)");
        view.setText(text);
    }
}
