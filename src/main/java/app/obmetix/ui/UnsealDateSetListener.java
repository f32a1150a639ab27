/*
 * Checks an end date picked in CreateCapsuleActivity's date dialog and stores it as capsule.edate,
 * refreshing the date texts.
 */
package app.obmetix.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;

import java.util.Calendar;

public final class UnsealDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final CreateCapsuleActivity activity;

    public UnsealDateSetListener(Calendar calendar, CreateCapsuleActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        Calendar cal = this.calendar;
        CreateCapsuleActivity activity = this.activity;
        cal.set(y, m, d, 0, 0, 0);
        // Only the start is checked: a day at or before capsule.sdate shows obmetix_error3, so
        // with sdate at midnight of some day, that same day is refused and the next one is
        // accepted.
        if (activity.capsule.sdate.compareTo(cal.getTime()) >= 0) {
            activity.showSnackbar(R.string.obmetix_error3);
        }
        else {
            activity.capsule.edate = cal.getTime();
            activity.updateDateTexts();
        }
    }
}
