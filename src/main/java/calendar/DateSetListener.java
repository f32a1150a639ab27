/*
 * Receives a date chosen in a DatePickerDialog and applies it to one of two owners, picked by
 * kind. Kind 0 treats the owner as a CalendarFragment: it stores the chosen day as the fragment's
 * shown date and reloads data for that day. Any other kind treats the owner as a ProfileActivity
 * and accepts the date as a birthday only when it is at least eleven 365-day years in the past.
 * The shared Calendar is overwritten on every pick, so its earlier value is lost.
 */
package calendar;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.callback3.LuvdaHelpers;
import app.model.CalendarItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Chooses the branch in onDateSet: 0 for the calendar screen, anything else for the profile
     * screen. The owner must be of the matching type, or the cast in that branch throws
     * ClassCastException.
     */
    public final int kind;
    public final Calendar calendar;
    public final Object owner;

    public DateSetListener(Calendar calendar, Object calendarFragment, int i) {
        this.kind = i;
        this.calendar = calendar;
        this.owner = calendarFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (kind) {
            case 0:
            {
                Calendar calendar = this.calendar;
                CalendarFragment calendarFragment = (CalendarFragment) owner;
                ArrayList<CalendarItem> arrayList = CalendarFragment.calendarItems;
                Intrinsics.checkNotNullParameter(calendarFragment, "this$0");
                // Hour, minute and second are set to zero. The month arrives zero-based from the
                // picker, which is the same numbering Calendar.set expects.
                calendar.set(year, month, day, 0, 0, 0);
                Date selectedDate = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(selectedDate, "cal.time");
                CalendarFragment.displayDate = selectedDate;
                // The day key is the date written as yyyyMMdd and read as a number. For example, 7
                // March 2024 gives "20240307" and then 20240307. If the text cannot be parsed, 0
                // is passed instead.
                String format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(selectedDate);
                Intrinsics.checkNotNullExpressionValue(format, "formatter.format(date)");
                Long dayKey = StringsKt.toLongOrNull(format);
                calendarFragment.loadCalendarData(dayKey != null ? dayKey.longValue() : 0);
                return;
            }
            default:
            {
                Calendar calendar2 = calendar;
                ProfileActivity profileActivity = (ProfileActivity) owner;
                int i = ProfileActivity.defaultCode;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                calendar2.set(year, month, day, 0, 0, 0);
                Date birthDate = calendar2.getTime();
                Intrinsics.checkNotNullExpressionValue(birthDate, "cal.time");
                // Age in milliseconds: the current time, shifted by LuvdaHelpers.timeOffset when
                // that is non-zero, minus the chosen birthday.
                long time = (LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()).getTime() - birthDate.getTime();
                // The birthday must lie at least 11 years in the past
                boolean oldEnough = time > 0 && (time / 86400000) / 365 >= 11;
                // Years are whole days divided by 365, with leap days ignored. For example, 4,015
                // days gives 11 and passes, while 4,014 days gives 10 and is rejected. A birthday
                // in the future makes time non-positive, so it also fails.
                if (oldEnough) {
                    Date time2 = calendar2.getTime();
                    Intrinsics.checkNotNullExpressionValue(time2, "cal.time");
                    // Only an accepted date reaches the activity's birthday field and the text
                    // box. The month is passed as month + 1 because the picker's month is
                    // zero-based.
                    profileActivity.birthday = time2;
                    ((TextInputEditText) profileActivity.findViewById(R.id.profile_birth_day)).setText(androidx.appcompat.widget.a_2.h(new Object[] {Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)}, 3, "%04d.%02d.%02d", "format(this, *args)"));
                    return;
                }
                // A rejected date leaves the birthday and text box untouched. An error Snackbar is
                // shown only if the profile_parent card is found; otherwise the rejection is
                // silent.
                MaterialCardView materialCardView = (MaterialCardView) profileActivity.findViewById(R.id.profile_parent);
                if (materialCardView != null) {
                    Snackbar snackbar = Snackbar.make(materialCardView, materialCardView.getResources().getText(R.string.member_birth_error1), Snackbar.LENGTH_LONG);
                    // The custom typeface is applied to the Snackbar's text only when
                    // App.customTypeface has been set.
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                    return;
                }
                return;
            }
        }
    }
}
