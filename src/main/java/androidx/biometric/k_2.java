package androidx.biometric;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.PreferenceManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.collection.ListCollectionActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.jallavo.android.luvda.setting.ScreenLockActivity;
import com.jallavo.android.luvda.setting.SettingActivity;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import app.mood.HomeFragment;

/**
 * Callbacks of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 1: HomeFragment's speed dial: each of the nine items opens its screen.
 * - 2: MemoActivity's memo screen result: a saved memo reloads the list.
 * - 3: ScreenLockActivity's lock screen result: the switch follows whether a pass code is set.
 */
public final class k_2 implements SpeedDialView.OnActionSelectedListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onActionSelected(SpeedDialActionItem item) {
        HomeFragment fragment = (HomeFragment) this.target;
        // Like the other taps on Home, nothing opens before the login check is done.
        if (!MainActivity.loginChecked) {
            return false;
        }
        Class<?> screen;
        switch (item.getId()) {
            case R.id.fab_id_setting:
                screen = SettingActivity.class;
                break;
            case R.id.fab_id_letter:
                screen = LetterActivity.class;
                break;
            case R.id.fab_id_memo:
                screen = MemoActivity.class;
                break;
            case R.id.fab_id_obmetix:
                screen = ObmeTixActivity.class;
                break;
            case R.id.fab_id_bucket:
                screen = BucketListActivity.class;
                break;
            case R.id.fab_id_collection:
                screen = ListCollectionActivity.class;
                break;
            case R.id.fab_id_profile:
                screen = ProfileActivity.class;
                break;
            case R.id.fab_id_homesetting:
                // Goes through homeSettingLauncher so Home redraws with the new settings.
                fragment.homeSettingLauncher.a(new Intent(fragment.requireContext(), HomeSettingActivity.class));
                return false;
            case R.id.fab_id_market:
                screen = MarketActivity.class;
                break;
            default:
                return false;
        }
        fragment.startActivity(new Intent(fragment.requireContext(), screen));
        // false lets the speed dial close.
        return false;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 2: {
                MemoActivity activity = (MemoActivity) this.target;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.loadFirstPage();
                }
                return;
            }
            default: {
                ScreenLockActivity activity = (ScreenLockActivity) this.target;
                // The lock screen stores the pass code, so the lock is on exactly when one is set.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                String passCode = preferences.getString("EncodedPassCode", "");
                activity.screenLockEnabled = passCode != null && passCode.length() > 0;
                ((SwitchMaterial) activity.findViewCached(R.id.screenlock_switch1)).setChecked(activity.screenLockEnabled);
                return;
            }
        }
    }
}
