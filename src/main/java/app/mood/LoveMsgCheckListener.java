/*
 * Keeps the home settings screen's love-message flag and preview image in step with a checkbox,
 * and does nothing when the flag already matches.
 */
package app.mood;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;

public final class LoveMsgCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HomeSettingActivity activity;

    public LoveMsgCheckListener(HomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {

        int i = HomeSettingActivity.NO_RESULT;

        // Unlike the mood, heart, bucket, event and collection toggles, this path does not call
        // updateMainImageHeight after showing or hiding the image.
        if (activity.lovemsgEnabled != z) {
            activity.lovemsgEnabled = z;

            if (activity.lovemsgEnabled) {
                ((ImageView) activity.findCachedView(R.id.homesetting_image_lovemsg)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) activity.findCachedView(R.id.homesetting_image_lovemsg)).setVisibility(View.GONE);
            }
        }
    }
}
