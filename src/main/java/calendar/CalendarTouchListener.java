/*
 * Routes gestures on one day cell back to CalendarFragment. A tap calls onClick with the view from
 * getTargetView, and swipes press the next or previous month button through that same onClick, as
 * the grid parent's listener does.
 */
package calendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;

import chat.ChatAdapter;

public final class CalendarTouchListener extends ChatAdapter.SwipeTouchListener {
    public final CalendarFragment fragment;

    public CalendarTouchListener(final ConstraintLayout calendarLayout, final CalendarFragment fragment, Context context) {
        super(context, calendarLayout);
        this.fragment = fragment;
    }

    @Override
    public final void onSingleTap() {
        View view = getTargetView();
        if (view != null) {
            fragment.onClick(view);
        }
    }

    @Override
    public final void onSwipeLeft() {
        // The buttons are looked up through the fragment's cache, so a swipe before its view
        // exists does nothing.
        if ((ImageButton) fragment.findViewCached(R.id.calendar_next) != null) {
            ImageButton button = (ImageButton) fragment.findViewCached(R.id.calendar_next);
            fragment.onClick(button);
        }
    }

    @Override
    public final void onSwipeRight() {
        if ((ImageButton) fragment.findViewCached(R.id.calendar_previous) != null) {
            ImageButton button = (ImageButton) fragment.findViewCached(R.id.calendar_previous);
            fragment.onClick(button);
        }
    }
}
