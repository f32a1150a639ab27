/*
 * Reacts to a checked-state change by switching on kind. Kind 0 treats owner as an AddEventDialog
 * and any other value treats it as a HomeSettingActivity, so the owner passed in must match kind
 * or the cast fails.
 */
package calendar;

import android.widget.CompoundButton;

import com.jallavo.android.luvda.main.home.HomeSettingActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                int selectedListTabPageIndex = AddEventDialog.selectedTab;
                AddEventDialog dialog = (AddEventDialog) owner;
                // When checked, the time range is cleared to an empty string; when unchecked, the
                // dialog's default range is restored. The views are refreshed right after so they
                // show the new value.
                dialog.timeRange = isChecked ? "" : dialog.defaultTimeRange();
                dialog.updateDateTimeViews();
                return;
            }
            default: {
                int ACTIVITY_RESULT = HomeSettingActivity.NO_RESULT;
                HomeSettingActivity activity = (HomeSettingActivity) owner;
                // Checked maps to minsizeMode 1 and unchecked to 0, and the image height is
                // recomputed from that value on the next line.
                activity.minsizeMode = isChecked ? 1 : 0;
                activity.updateMainImageHeight();
                return;
            }
        }
    }
}
