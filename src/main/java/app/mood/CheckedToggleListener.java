/*
 * Handles checkbox changes for two screens, chosen by kind. Kind 0 toggles the event preview image
 * on the home settings screen and recomputes its main image height. Any other kind guards a
 * quality checkbox on the content creation screen so that only pro users can keep it checked.
 */
package app.mood;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckedToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final f.d_2 target;


    public CheckedToggleListener(f.d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                HomeSettingActivity homeSettingActivity = (HomeSettingActivity) target;
                int i = HomeSettingActivity.NO_RESULT;

                // Only a real change of the event flag is acted on, so repeated events with the
                // same value leave the layout alone.
                if (homeSettingActivity.eventEnabled != z) {
                    homeSettingActivity.eventEnabled = z;

                    if (homeSettingActivity.eventEnabled) {
                        ((ImageView) homeSettingActivity.findCachedView(R.id.homesetting_image_event)).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) homeSettingActivity.findCachedView(R.id.homesetting_image_event)).setVisibility(View.GONE);
                    }

                    homeSettingActivity.updateMainImageHeight();
                }
                break;

            default:

                CreateContentActivity createContentActivity = (CreateContentActivity) target;
                int i2 = CreateContentActivity.DEFAULT_INDEX;

                // Unchecking is always allowed; only a check made by a non-pro user is undone.
                if (z) {
                    if (!MainActivity.Companion.isProUser()) {
                        // The snackbar explains the refusal before the box is reset. If this
                        // listener is registered on that box, the reset re-enters onCheckedChanged
                        // with false, and that call does nothing here.
                        createContentActivity.showSnackbarRes(R.string.v130_imagequality_desc);

                        ((MaterialCheckBox) createContentActivity.findCachedView(R.id.createcontent_quality)).setChecked(false);
                    }
                }

                break;
        }
    }
}
