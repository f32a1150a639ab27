package androidx.biometric;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.setting.ScreenLockActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;

import app.diary.DiaryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 2: CouponActivity's filter chips: a new choice reloads the coupons.
 * - 3: DiaryFragment's write-diary result: a saved diary is fetched, then the list rebuilt.
 * - 4: ViewDiaryActivity's pull to refresh: loads the diary again.
 * - 5: ScreenLockActivity's lock check: the switch follows whether a pass code is set.
 * - 6: ThemeActivity's pull to refresh: reloads the themes.
 */
public final class l_2 implements ChipGroup.OnCheckedChangeListener, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener,
        Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        CouponActivity activity = (CouponActivity) this.target;
        // The same steps as choosing another tab.
        ((SwipeRefreshLayout) activity.findCachedView(R.id.coupon_swipe)).setRefreshing(true);
        activity.reloadCoupons();
    }

    @Override
    public final void onActivityResult(Object result) {
        DiaryFragment fragment = (DiaryFragment) this.target;
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            fragment.applyViewMode(true);
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 4: {
                ViewDiaryActivity activity = (ViewDiaryActivity) this.target;
                activity.verifyThenLoad();
                ((SwipeRefreshLayout) activity.findViewById(R.id.viewdiary_swipe)).setRefreshing(false);
                return;
            }
            default:
                ((ThemeActivity) this.target).loadThemes();
                return;
        }
    }

    @Override
    public final Unit invoke(Object result) {
        ScreenLockActivity activity = (ScreenLockActivity) this.target;
        // The lock screen stores the pass code, so the lock is on exactly when one is set.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String passCode = preferences.getString("EncodedPassCode", "");
        activity.screenLockEnabled = passCode != null && passCode.length() > 0;
        ((SwitchMaterial) activity.findViewCached(R.id.screenlock_switch1)).setChecked(activity.screenLockEnabled);
        return Unit.INSTANCE;
    }
}
