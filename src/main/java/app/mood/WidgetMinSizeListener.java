/*
 * Maps the minimum-size radio choice on the home settings screen to minsizeMode, then recomputes
 * the main image height.
 */
package app.mood;

import android.widget.RadioGroup;

import com.jallavo.android.luvda.main.home.HomeSettingActivity;

public final class WidgetMinSizeListener implements RadioGroup.OnCheckedChangeListener {

    public final HomeSettingActivity activity;

    public WidgetMinSizeListener(HomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        HomeSettingActivity activity = this.activity;
        int i = HomeSettingActivity.NO_RESULT;

        // radio1 gives 1 and radio2 gives 2; every other id, including -1 from a cleared group,
        // falls through to 3.
        activity.minsizeMode = checkedId == com.jallavo.android.luvda.R.id.homesetting_widget_minsize_radio1 ?
                1 :
                checkedId == com.jallavo.android.luvda.R.id.homesetting_widget_minsize_radio2 ?
                        2 : 3;

        activity.updateMainImageHeight();
    }
}
