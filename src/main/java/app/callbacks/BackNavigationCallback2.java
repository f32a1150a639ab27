/*
 * Handles the platform back callback for three screens through one OnBackInvokedCallback, choosing
 * by the type set at construction: type 0 asks AddEverythingActivity to confirm leaving, type 1
 * closes HomeSettingActivity with result code 0, and any other type passes the event to
 * CreateContentActivity. The owner is cast only when back is invoked, so it must be the activity
 * that matches its type.
 */
package app.callbacks;

import android.window.OnBackInvokedCallback;

import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackNavigationCallback2 implements OnBackInvokedCallback {
    public final int type;
    public final f.d_2 owner;

    public BackNavigationCallback2(f.d_2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onBackInvoked() {
        switch(this.type) {
            case 0: {
                AddEverythingActivity activity = (AddEverythingActivity)this.owner;
                int defaultType = AddEverythingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.confirmExit();
                return;
            }
            case 1: {
                HomeSettingActivity settingActivity = (HomeSettingActivity)this.owner;
                int defaultType = HomeSettingActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Result code 0 equals Activity.RESULT_CANCELED; it is set before finish so the
                // calling screen receives it.
                settingActivity.setResult(0);
                settingActivity.finish();
                return;
            }
        }

        // Reached for every type other than 0 and 1, so owner must then be a
        // CreateContentActivity.
        CreateContentActivity contentActivity = (CreateContentActivity)this.owner;
        int defaultType = CreateContentActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(contentActivity, "this$0");
        contentActivity.handleBackPress();
    }
}
