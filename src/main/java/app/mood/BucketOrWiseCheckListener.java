/*
 * Reacts to a checkbox changing state, and the kind chosen at construction decides which screen it
 * drives. Kind 0 treats the target as the home settings screen and toggles the bucket preview
 * image. Any other kind treats the target as the wise-saying settings screen, stores the new state
 * and refreshes that screen.
 */
package app.mood;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.setting.WiseActivity;

public final class BucketOrWiseCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the home settings branch and any other value selects the wise-saying branch; the
     * target must be of the matching activity class or the cast throws ClassCastException.
     */
    public final int kind;
    public final f.d_2 target;

    public BucketOrWiseCheckListener(f.d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {

        switch (this.kind) {
            case 0:
                HomeSettingActivity homeSettingActivity = (HomeSettingActivity) target;
                int i = HomeSettingActivity.NO_RESULT;
                // Nothing happens when the flag already matches, so a repeated event with the same
                // value does not recompute the layout.
                if (homeSettingActivity.bucketEnabled != z) {
                    homeSettingActivity.bucketEnabled = z;

                    if (homeSettingActivity.bucketEnabled) {
                        ((ImageView) homeSettingActivity.findCachedView(R.id.homesetting_image_bucket)).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) homeSettingActivity.findCachedView(R.id.homesetting_image_bucket)).setVisibility(View.GONE);
                    }

                    // Runs after the visibility change so the height is worked out with the bucket
                    // image already shown or gone.
                    homeSettingActivity.updateMainImageHeight();
                }
                break;

            default:

                WiseActivity wiseActivity = (WiseActivity) target;

                // Unlike kind 0, this branch writes the flag and refreshes even when the value has
                // not changed.
                wiseActivity.enabled = z;
                wiseActivity.refreshWiseUi();

                break;
        }
    }
}
