/*
 * Callback that takes a Boolean and shows a long snackbar anchored on the fragment's
 * calendar_month TextView. The text is diary_remind_title for true and common_error1 for false.
 * Nothing is shown when that view isn't found. When App.customTypeface is set, it is applied to
 * the snackbar text.
 */
package calendar;

import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderSnackbar extends Lambda implements Function1 {
    public final CalendarFragment this$0;

    public ReminderSnackbar(CalendarFragment calendarMonthFragment) {
        super(1);
        this.this$0 = calendarMonthFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TextView textView = (TextView) this.this$0.findViewCached(R.id.calendar_month);
        Snackbar snackbar = null;
        if (textView != null) {
            if (booleanValue) {
                // The view is looked up again in each branch, and a null result there skips the
                // snackbar even though the outer check passed.
                View anchorView = (TextView) this.this$0.findViewCached(R.id.calendar_month);
                if (anchorView != null) {
                    CharSequence message = anchorView.getResources().getText(R.string.diary_remind_title);
                    snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG);
                    // The snackbar's default font is kept unless a custom typeface exists.
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            } else {
                View errorAnchorView = (TextView) this.this$0.findViewCached(R.id.calendar_month);
                if (errorAnchorView != null) {
                    CharSequence errorMessage = errorAnchorView.getResources().getText(R.string.common_error1);
                    snackbar = Snackbar.make(errorAnchorView, errorMessage, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
