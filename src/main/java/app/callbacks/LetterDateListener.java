/*
 * Handles the delay date chosen in CreateLetterActivity. A date after now ticks the delay
 * checkbox, stores a day key for it in the message's openDelay and shows it as yyyy.MM.dd in the
 * delay field. Any other date unticks the checkbox and leaves openDelay and the field as they
 * were.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import app.callback3.LuvdaHelpers;
import app.model.Message;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class LetterDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final CreateLetterActivity activity;

    public LetterDateListener(Calendar calendar, CreateLetterActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        CreateLetterActivity letterActivity = activity;
        Intrinsics.checkNotNullParameter(letterActivity, "this$0");
        // Zeroing the time makes the check work by day: today becomes midnight, which is earlier
        // than now and so refused, while tomorrow passes.
        calendar.set(year, month, day, 0, 0, 0);
        if (calendar.getTime().compareTo(new Date()) > 0) {
            ((MaterialCheckBox) letterActivity.getCachedView(R.id.createletter_delaycheck)).setChecked(true);
            // oMessage must be initialized; if it is not, the checkbox has already been ticked
            // when the exception is thrown.
            Message oMessage = letterActivity.oMessage;
            if (oMessage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                throw null;
            } else {
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "cal.time");
                // The day key and the displayed text both come from the same calendar value, so
                // they always name the same day.
                oMessage.openDelay = LuvdaHelpers.CommonUtils.dateToDayKey(time, false);
                ((TextInputEditText) letterActivity.getCachedView(R.id.createletter_delay)).setText(LuvdaHelpers.CommonUtils.formatDate(calendar.getTime(), "yyyy.MM.dd"));
            }
        } else {
            ((MaterialCheckBox) letterActivity.getCachedView(R.id.createletter_delaycheck)).setChecked(false);
        }

    }
}
