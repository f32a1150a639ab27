/*
 * Handles a dialog button press by casting owner to the activity that kind expects. Kind 0 asks
 * MainActivity's launcher for the write-external-storage permission, and kind 1 empties
 * BugReportActivity's image list and shows the new count. Any other kind turns off
 * ConnectActivity's saved auto-login and shows the email and password fields again. The which
 * argument is never read, so every button of one dialog runs the same action.
 */
package app.callback;

import android.content.DialogInterface;
import android.view.View;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click handler; {@code kind} selects the action and {@code owner} is the
 * activity it acts on.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Must match the real class of owner: 0 for MainActivity, 1 for BugReportActivity, anything
     * else for ConnectActivity.
     */
    public final int kind;
    public final f.d_2 owner;

    public DialogClickListener(f.d_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A kind paired with the wrong owner class fails with ClassCastException at the cast,
        // before any action runs.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            }
            case 1: {
                BugReportActivity activity = (BugReportActivity) this.owner;
                int zero = BugReportActivity.ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The list is cleared before the label is set, so the button text written next
                // always reads "0".
                activity.images.clear();
                ((MaterialButton) activity.findCachedViewById(R.id.bugreport_image)).setText(String.valueOf(activity.images.size()));
                return;
            }
            default: {
                ConnectActivity activity = (ConnectActivity) this.owner;
                int zero = ConnectActivity.ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag is set to false and the key is set to an empty string rather than
                // removed; both writes use apply(), so they are persisted asynchronously.
                activity.getSharedPreferences(androidx.preference.e.a(activity), 0).edit().putBoolean("AutoAccount", false).apply();
                activity.getSharedPreferences(androidx.preference.e.a(activity), 0).edit().putString("AutoAccountKey", "").apply();
                ((MaterialCardView) activity.findCachedViewById(R.id.member_login_logininfo)).setVisibility(View.GONE);
                ((TextInputLayout) activity.findCachedViewById(R.id.member_login_email_layout)).setVisibility(View.VISIBLE);
                ((TextInputLayout) activity.findCachedViewById(R.id.member_login_password_layout)).setVisibility(View.VISIBLE);
                ((MaterialButton) activity.findCachedViewById(R.id.member_login_lostpw)).setText(activity.getString(R.string.member_login_forgotpw));
                // The last visible change swaps the lost-password button's label back to the
                // forgot-password string resource.
                return;
            }
        }
    }
}
