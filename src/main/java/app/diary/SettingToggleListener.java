/*
 * Checkbox listener shared by three screens through kind. Kind 0 guards the image quality option
 * on WriteDiaryActivity. Kind 1 toggles the memo image on HomeSettingActivity. Any other kind
 * launches LockScreenActivity from ScreenLockActivity. owner must be the activity that matches
 * kind, because each branch casts it.
 */
package app.diary;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jallavo.android.luvda.LockScreenActivity;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.setting.ScreenLockActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final f.d_2 owner;

    public SettingToggleListener(f.d_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                WriteDiaryActivity owner = (WriteDiaryActivity) this.owner;
                if (isChecked) {
                    // Non-pro users get a snackbar and the box is unchecked again. If this
                    // listener is attached to that box, the resulting call with false falls
                    // straight through.
                    if (!MainActivity.Companion.isProUser()) {
                        owner.showSnackbarRes(R.string.v130_imagequality_desc);
                        ((MaterialCheckBox) owner.findViewCached(R.id.writediary_quality)).setChecked(false);
                    }
                }
                break;
            }
            case 1: {
                HomeSettingActivity owner = (HomeSettingActivity) this.owner;
                // Comparing first means a callback carrying the state already held does not touch
                // the view or recompute the height.
                if (owner.memoEnabled != isChecked) {
                    owner.memoEnabled = isChecked;
                    ((ImageView) owner.findCachedView(R.id.homesetting_image_memo)).setVisibility(owner.memoEnabled ? View.VISIBLE : View.GONE);
                    owner.updateMainImageHeight();
                }
                break;
            }
            default: {
                ScreenLockActivity owner = (ScreenLockActivity) this.owner;
                // This branch never changes screenLockEnabled; it only launches
                // LockScreenActivity, in mode 1 when checking and mode 3 when unchecking.
                if (owner.screenLockEnabled != isChecked) {
                    Intent intent;
                    if (isChecked) {
                        intent = new Intent(owner, LockScreenActivity.class);
                        intent.putExtra("mode", 1);
                    } else {
                        intent = new Intent(owner, LockScreenActivity.class);
                        intent.putExtra("mode", 3);
                    }
                    // Launched through the activity's biometricLauncher, so the outcome comes back
                    // to that launcher.
                    owner.biometricLauncher.a(intent);
                }
                break;
            }
        }
    }
}
