/*
 * Ties a checkbox to one of two screens by kind. Kind 0 toggles the heart preview image on the
 * home settings screen, storing the flag and recomputing the main image height only on a change.
 * Any other kind shows or hides the chip group on the event alarm screen straight from the checked
 * state.
 */
package app.mood;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.setting.EventAlarmActivity;
import com.google.android.material.chip.ChipGroup;

public final class HeartOrAlarmCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final f.d_2 target;

    public HeartOrAlarmCheckListener(f.d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                HomeSettingActivity homeSettingActivity = (HomeSettingActivity) target;
                int i = HomeSettingActivity.NO_RESULT;

                // Does nothing when heartEnabled already equals z, so the height is only
                // recomputed on a real toggle.
                if (homeSettingActivity.heartEnabled != z) {
                    homeSettingActivity.heartEnabled = z;

                    if (homeSettingActivity.heartEnabled) {
                        ((ImageView) homeSettingActivity.findCachedView(R.id.homesetting_image_heart)).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) homeSettingActivity.findCachedView(R.id.homesetting_image_heart)).setVisibility(View.GONE);
                    }

                    homeSettingActivity.updateMainImageHeight();
                }
                break;

            default:

                // Hidden chips use GONE rather than INVISIBLE, so they take no space while the box
                // is unchecked.
                EventAlarmActivity eventAlarmActivity = (EventAlarmActivity) target;
                int i2 = EventAlarmActivity.defaultValue;

                ((ChipGroup) eventAlarmActivity.getCachedView(R.id.chipgroup)).setVisibility(z ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
