/*
 * Finishes the account flow once the e-mail has been written to the user's document. It stores the
 * address in MainActivity.email and replaces the automatic-account preferences with a user-account
 * flag and the e-mail. It then shows a long confirmation snackbar when the create-account scroll
 * view is found, and closes CreateAccountActivity.
 */
package com.jallavo.android.luvda.setting;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import prefs.ThemeSettings;

public final class AccountCreatedCallback extends Lambda implements Function1 {
    public final String $emailAddress;
    public final CreateAccountActivity $activity;

    public AccountCreatedCallback(String emailAddress, CreateAccountActivity activity) {
        super(1);
        this.$emailAddress = emailAddress;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // The task result argument is never read; only the captured e-mail and activity are used.
        MainActivity.email = this.$emailAddress;
        ThemeSettings.putBoolean($activity, "AutoAccount", false);
        ThemeSettings.putString($activity, "AutoAccountKey", "");
        ThemeSettings.putBoolean($activity, "UserAccount", true);
        ThemeSettings.putString($activity, "UserEmail", this.$emailAddress);
        // The snackbar is optional, but finish() below runs whether or not the view was found.
        if ((ScrollView) $activity.findCachedView(R.id.createaccount_parentview) != null) {
            View view = (ScrollView) $activity.findCachedView(R.id.createaccount_parentview);
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view,
                        view.getResources().getText(R.string.settings_createaccount_completed), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        $activity.finish();
        return Unit.INSTANCE;
    }
}
