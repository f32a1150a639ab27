/*
 * Runs after a new account has been created. It hides the progress overlay, saves which account
 * kind was used and clears the signing-up flag. It stores the uid and birthday in MainActivity
 * with an empty couple id. It then fills the nickname field, hides its layout and advances the
 * screen to step 2. Finally it starts listening for user changes and creates an invite link.
 */
package couple;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.ThemeSettings;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ig.s_2;

import java.util.Date;

public final class SignUpSuccessHandler extends ig.i_2 implements hg.l_2 {
    public final ConnectActivity activity;
    public final boolean option;
    public final String autokey;
    public final s_2<String> email;
    public final String uid;
    public final Date birthdate;
    public final String nickname;

    public SignUpSuccessHandler(ConnectActivity connectActivity, boolean option, String autokey, s_2<String> email, String uid, Date birthdate, String nickname) {
        super(1);
        this.activity = connectActivity;
        this.option = option;
        this.autokey = autokey;
        this.email = email;
        this.uid = uid;
        this.birthdate = birthdate;
        this.nickname = nickname;
    }

    @Override
    public final Object f(Object object) {
        Void result = (Void) object;
        ((ConstraintLayout) this.activity.findCachedViewById(R.id.member_signup_progressparent)).setVisibility(View.GONE);
        // option picks one of two preference sets. With true, the auto key is stored and the user
        // email is cleared; with false, the reverse. For example, option=false stores
        // AutoAccount=false, AutoAccountKey="", UserAccount=true and the entered email.
        ThemeSettings.putBoolean(this.activity, "AutoAccount", this.option);
        ThemeSettings.putString(this.activity, "AutoAccountKey", this.option ? this.autokey : "");
        ThemeSettings.putBoolean(this.activity, "UserAccount", !this.option);
        ThemeSettings.putString(this.activity, "UserEmail", this.option ? "" : this.email.r);
        this.activity.signupInProgress = false;
        MainActivity.Companion companion = MainActivity.Companion;
        String uid = this.uid;
        ig.h_2.e(uid, "<set-?>");
        MainActivity.userId = uid;
        Date birthdate = this.birthdate;
        ig.h_2.e(birthdate, "<set-?>");
        MainActivity.myBirthday = birthdate;
        // The shared couple id is reset to empty.
        MainActivity.coupleId = "";
        ((TextInputEditText) this.activity.findCachedViewById(R.id.member_nickname2)).setText(this.nickname);
        ((TextInputLayout) this.activity.findCachedViewById(R.id.member_nickname2_layout)).setVisibility(View.GONE);
        ConnectActivity activity = this.activity;
        activity.currentStep = 2;
        activity.updateStep();
        // Listening and invite creation start only after step 2 is set. The same two calls close
        // UserProfileLoadHandler's success path.
        this.activity.listenUserChanges();
        this.activity.createInviteLink();
        return xf.e.a;
    }
}
