/*
 * Keeps the home settings screen's mood flag and preview image in step with a checkbox, and
 * recomputes the main image height after each real change.
 */
package app.mood;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;

public final class MoodCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeSettingActivity activity;


    public MoodCheckListener(HomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = HomeSettingActivity.NO_RESULT;

        // Equal values return without work, so repeated notifications do not resize the preview.
        if (activity.moodEnabled != z) {
            activity.moodEnabled = z;

            if (activity.moodEnabled) {
                ((ImageView) activity.findCachedView(R.id.homesetting_image_mood)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) activity.findCachedView(R.id.homesetting_image_mood)).setVisibility(View.GONE);
            }

            activity.updateMainImageHeight();
        }
    }
}
