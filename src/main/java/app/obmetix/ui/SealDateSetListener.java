/*
 * Checks a start date picked in CreateCapsuleActivity's date dialog and, when it is accepted,
 * checks createcapsule_type_4, stores the date as capsule.sdate and refreshes the date texts.
 */
package app.obmetix.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;

import java.util.Calendar;
import java.util.Date;

import app.callback3.LuvdaHelpers;

public final class SealDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final CreateCapsuleActivity activity;

    public SealDateSetListener(Calendar calendar, CreateCapsuleActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        Calendar cal = this.calendar;
        CreateCapsuleActivity activity = this.activity;
        // The picked day is set at midnight; the month is zero-based in both DatePicker and
        // Calendar, so it passes through unchanged.
        cal.set(y, m, d, 0, 0, 0);
        Date currentDate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
        // Midnight of today is already past, so today is rejected with obmetix_error2 and only a
        // later day can pass; a day on or after capsule.edate gets obmetix_error3.
        if (cal.getTime().compareTo(currentDate) <= 0) {
            activity.showSnackbar(R.string.obmetix_error2);
        }
        else if (cal.getTime().compareTo(activity.capsule.edate) >= 0) {
            activity.showSnackbar(R.string.obmetix_error3);
        }
        else {
            ((RadioGroup) activity.findCachedView(R.id.createcapsule_type)).check(R.id.createcapsule_type_4);
            activity.capsule.sdate = cal.getTime();
            activity.updateDateTexts();
        }
    }
}
