/*
 * Handles a dialog button click for one of two owners, chosen by kind. Kind 0 finishes the owning
 * CreateContentActivity, and any other kind posts a MainRefreshRunnable to the UI thread of the
 * SettingFragment's activity.
 */
package app.obmetix.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui2.MainRefreshRunnable;
import app.ui2.SettingFragment;

import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import ig.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    public final Object owner;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                CreateContentActivity contentActivity = (CreateContentActivity) this.owner;
                Intrinsics.e(contentActivity, "this$0");
                contentActivity.finish();
                return;
            // Every kind other than 0 lands here, so the owner must then be a SettingFragment or
            // the cast fails.
            default:
                SettingFragment fragment = (SettingFragment) this.owner;
                int initialState = SettingFragment.INITIAL_STATE;
                Intrinsics.e(fragment, "this$0");
                // getActivity() returns null when the fragment is not attached to an activity, and
                // in that case the click does nothing.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new MainRefreshRunnable());
                    return;
                }
                return;
        }
    }
}
