/*
 * Reacts to radio-group selection changes on two screens, picking the branch by handlerType and
 * casting target to that branch's screen type. For the diary filter, mode 0 means no date and mode
 * 1 means a chosen day. Mode 1 seeds that day to today's midnight by the offset-adjusted clock and
 * syncs the date picker, and either mode relabels the sort chips. For the balance screen it shows
 * either the two card images or the two card text fields and hides the other pair.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import app.callback3.LuvdaHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * handlerType 0 drives the story-date filter of a DiaryFilterDialog. Any other value drives the
 * card-type choice of an AddBalanceActivity.
 */
public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
  /**
   * Chooses the branch in onCheckedChanged; target must match the type that branch casts to, or
   * the first change throws ClassCastException.
   */
  public final int handlerType;
  public final Object target;

  public CheckedChangeHandler(int handlerType, Object target) {
    this.handlerType = handlerType;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    Chip chip;
    int imageVisibility;
    int textMode;
    int firstTextVisibility = 0;
    int secondTextVisibility = 0;
    switch (this.handlerType) {
      case 0:
        DiaryFilterDialog filterFragment = (DiaryFilterDialog) this.target;
        int defaultValue = DiaryFilterDialog.DEFAULT_VALUE;
        // Mode 0 clears the date and disables the picker, so ClickHandler's apply branch later
        // passes null as the date.
        if (checkedId == R.id.filter_storydate_radiotype1) {
          filterFragment.filterMode = 0;
          filterFragment.filterDate = null;
          ((DatePicker)
                  filterFragment.findViewCached(R.id.filter_storydate_datepicker))
              .setEnabled(false);
        } else {
          filterFragment.filterMode = 1;
          // Only seeds a date when none is set, so switching to mode 0 and back still loses the
          // earlier pick (mode 0 nulled it), but re-checking mode 1 keeps it.
          if (filterFragment.filterDate == null) {
            // A non-zero LuvdaHelpers.timeOffset shifts the device clock; for example, an offset
            // of -3600000 ms gives a time one hour earlier.
            Date serverDate =
                LuvdaHelpers.timeOffset != 0
                    ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
                    : new Date();
            Calendar instance = Calendar.getInstance();
            instance.setTime(serverDate);
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the
            // stored date is midnight of that day.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            Date time = instance.getTime();
            filterFragment.filterDate = time;
          }
          ((DatePicker)
                  filterFragment.findViewCached(R.id.filter_storydate_datepicker))
              .setEnabled(true);
          // Fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, which is the order
          // DatePicker.updateDate expects.
          Calendar instance2 = Calendar.getInstance();
          Date date = filterFragment.filterDate;
          instance2.setTime(date);
          ((DatePicker)
                  filterFragment.findViewCached(R.id.filter_storydate_datepicker))
              .updateDate(
                  instance2.get(1),
                  instance2.get(2),
                  instance2.get(5));
        }
        // Chips with id 0 take sortOptions[0] in mode 0 or sortOptions[2] in mode 1. Chips with id
        // 1 take [1] or [3]; in mode 1 the id-1 chip shows sortOptions[3]. Other ids and non-Chip
        // children are left unchanged.
        ChipGroup chipGroup = (ChipGroup) filterFragment.findViewCached(R.id.filter_sorttype_group);
        Iterator<View> children =
            androidx.biometric.e0_2.B(chipGroup)
                .iterator();
        // The loop leaves only through the return once the children run out, so case 0 never falls
        // through into default.
        while (true) {
          int optionIndex;

          if (children.hasNext()) {
            View next = (View) children.next();
            if (next instanceof Chip) {
              chip = (Chip) next;
            } else {
              chip = null;
            }
            if (chip != null) {
              if (chip.getId() == 0) {
                Context context = filterFragment.getContext();
                // Stays null when the fragment has no context, so the chip text is cleared rather
                // than left stale.
                String label = null;
                if (context != null) {
                  int[] options = filterFragment.sortOptions;
                  if (filterFragment.filterMode == 0) {
                    optionIndex = 0;
                  } else {
                    optionIndex = 2;
                  }
                  label = context.getString(options[optionIndex]);
                }
                chip.setText(label);
              } else if (chip.getId() == 1) {
                Context context = filterFragment.getContext();
                String label = null;
                if (context != null) {
                  int[] options = filterFragment.sortOptions;
                  if (filterFragment.filterMode == 0) {
                    optionIndex = 1;
                  } else {
                    optionIndex = 3;
                  }
                  label = context.getString(options[optionIndex]);
                }
                chip.setText(label);
              }
            }
          } else {
            return;
          }
        }
      default:
        AddBalanceActivity addBalanceActivity = (AddBalanceActivity) this.target;
        int defaultIndex = AddBalanceActivity.screenOffscreenLimit;
        androidx.biometric.e0_2.H(addBalanceActivity);
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the image option shows both images and
        // hides both texts, and any other checked id does the reverse; INVISIBLE keeps the hidden
        // views' layout space.
        if (checkedId == R.id.addbalance_cardtype_image) {
          imageVisibility = 0;
        } else {
          imageVisibility = 4;
        }
        if (checkedId == R.id.addbalance_cardtype_image) {
          textMode = 0;
        } else {
          textMode = 1;
        }
        ((SimpleDraweeView)
                addBalanceActivity.findCachedView(R.id.addbalance_card1_image))
            .setVisibility(imageVisibility);
        ((SimpleDraweeView)
                addBalanceActivity.findCachedView(R.id.addbalance_card2_image))
            .setVisibility(imageVisibility);
        TextInputEditText textInputEditText =
            (TextInputEditText)
                addBalanceActivity.findCachedView(R.id.addbalance_card1_text);
        // Both text visibilities start at 0 (VISIBLE), so the fields are hidden only in image
        // mode.
        if (textMode == 0) {
          firstTextVisibility = 4;
        }
        textInputEditText.setVisibility(firstTextVisibility);
        TextInputEditText textInputEditText2 =
            (TextInputEditText)
                addBalanceActivity.findCachedView(R.id.addbalance_card2_text);
        if (textMode == 0) {
          secondTextVisibility = 4;
        }
        textInputEditText2.setVisibility(secondTextVisibility);
        return;
    }
  }
}
