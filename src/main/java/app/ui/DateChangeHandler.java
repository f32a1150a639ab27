/*
 * Keeps DiaryFilterDialog.filterDate in step with its date picker. Each change stores the picked
 * day, and Calendar.set keeps the current time of day rather than midnight.
 */
package app.ui;

import android.widget.DatePicker;

import java.util.Calendar;

public final class DateChangeHandler implements DatePicker.OnDateChangedListener {
  public final DiaryFilterDialog fragment;

  public DateChangeHandler(DiaryFilterDialog filterFragment) {
    this.fragment = filterFragment;
  }

  @Override
  public final void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
    DiaryFilterDialog filterFragment = this.fragment;
    int defaultValue = DiaryFilterDialog.DEFAULT_VALUE;
    Calendar instance = Calendar.getInstance();
    instance.set(year, month, dayOfMonth);
    filterFragment.filterDate = instance.getTime();
  }
}
