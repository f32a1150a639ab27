/*
 * Completion listener for a sign-in task that first hides the progress overlay. On success with a
 * current user, it may record the account in shared preferences, then stores the uid in
 * MainActivity. It then starts a task on the users entry for that uid, handing the result to
 * UserProfileLoadHandler and failures to ErrorCallback. A failed task shows a login-error
 * snackbar.
 */
package couple;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.SuccessCallback;
import app.callbacks.ErrorCallback;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.FirebaseFirestore;

import ig.s_2;

import w9.z;

public final class SignInCompleteListener implements w9.d_2<AuthResult> {
    public final ConnectActivity activity;
    public final boolean autoLogin;
    public final s_2 email;

    public SignInCompleteListener(ConnectActivity connectActivity, boolean autoLogin, s_2 email) {
        this.activity = connectActivity;
        this.autoLogin = autoLogin;
        this.email = email;
    }

    @Override
    public final void a(w9.i_2 task) {
        ConnectActivity activity = this.activity;
        boolean autoLogin = this.autoLogin;
        s_2 email = this.email;
        int zero = ConnectActivity.ZERO;
        ig.h_2.e(activity, "this$0");
        ig.h_2.e(email, "$email");
        ig.h_2.e(task, "task");
        ((ConstraintLayout) activity.findCachedViewById(R.id.member_signup_progressparent)).setVisibility(View.GONE);
        if (task.s()) {
            FirebaseAuth auth = activity.auth;
            if (auth == null) {
                ig.h_2.i("auth");
                throw null;
            }
            tb.p_2 user = auth.f;
            // A successful task with no current user does nothing further beyond hiding the
            // overlay.
            if (user != null) {
                // Only sign-ins without autoLogin record UserAccount and UserEmail; for autoLogin
                // the stored preferences are left untouched.
                if (!autoLogin) {
                    // Each value is written with its own edit and apply, and apply commits
                    // asynchronously.
                    activity.getSharedPreferences(androidx.preference.e.a(activity), 0).edit()
                            .putBoolean("UserAccount", true).apply();
                    String value = (String) email.r;
                    ig.h_2.e(value, "value");
                    activity.getSharedPreferences(androidx.preference.e.a(activity), 0).edit()
                            .putString("UserEmail", value).apply();
                }
                String uid = user.I();
                ig.h_2.d(uid, "user.uid");
                // MainActivity.userId is set before the users task is started.
                MainActivity.userId = uid;
                z userTask = FirebaseFirestore.b().a("users").r(uid).e();
                UserProfileLoadHandler handler = new UserProfileLoadHandler(activity);
                SuccessCallback callback = new SuccessCallback(handler, 24);
                userTask.h(w9.k_2.a, callback);
                userTask.g(new ErrorCallback(5, activity));
            }
        } else {
            // Failure path: the message appears only when the member parent view exists.
            ConstraintLayout layout = (ConstraintLayout) activity.findCachedViewById(R.id.member_parent);
            if (layout != null) {
                Snackbar snackbar = a_2.f(layout, R.string.member_login_loginerror, layout, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }
}
