/*
 * Handles the user's profile snapshot after sign-in. When a document exists, a non-empty coupleid
 * opens MainActivity and finishes this screen. Otherwise the nickname is shown, the birthday is
 * copied and displayed if isOverEleven accepts it, and the screen moves to step 2. Both cases then
 * start user-change listening and invite-link creation. When there is no document, a generic error
 * snackbar is shown instead.
 */
package couple;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class UserProfileLoadHandler extends ig.i_2 implements hg.l_2 {
    public final ConnectActivity activity;

    public UserProfileLoadHandler(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public final Object f(Object object) {
        tc.g_2 snapshot = (tc.g_2) object;
        if (snapshot.b()) {
            String nickname = snapshot.h("nickname");
            String empty = "";
            // A missing nickname becomes an empty string, so setText below always gets a non-null
            // value.
            if (nickname == null) {
                nickname = "";
            }
            Date birthday = snapshot.e("birthday");
            // A missing birthday defaults to the current time, shifted by LuvdaHelpers.timeOffset
            // when it is non-zero, the same way CoupleRegistrationTask stamps its dates.
            if (birthday == null) {
                if (LuvdaHelpers.timeOffset != 0L) {
                    birthday = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    birthday = new Date();
                }
            }
            String coupleId = snapshot.h("coupleid");
            // A null coupleid counts as empty. Any non-empty value skips the connect steps:
            // MainActivity is started and this activity finished.
            if ((coupleId != null ? coupleId : empty).length() > 0) {
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                ((TextInputEditText) this.activity.findCachedViewById(R.id.member_nickname2)).setText(nickname);
                ((TextInputLayout) this.activity.findCachedViewById(R.id.member_nickname2_layout))
                        .setVisibility(View.VISIBLE);
                // The birthday is copied and shown only when isOverEleven accepts it.
                if (this.activity.isOverEleven(birthday)) {
                    this.activity.birthDate = birthday;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(this.activity.birthDate);
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                    // zero-based, so a birthday of 2000-07-09 is shown as 2000.07.09 after one is
                    // added.
                    int year = calendar.get(1);
                    int month = calendar.get(2);
                    int day = calendar.get(5);
                    TextView view = (TextInputEditText) this.activity.findCachedViewById(R.id.member_birth_day);
                    String text = String.format("%04d.%02d.%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1),
                            Integer.valueOf(day)}, 3));
                    ig.h_2.d(text, "format(this, *args)");
                    view.setText(text);
                }
                // Step 2 is set whether or not the birthday was accepted; a rejected birthday
                // leaves birthDate and its field as they were.
                ConnectActivity activity = this.activity;
                activity.currentStep = 2;
                activity.updateStep();
            }
            // These two calls run on both existing-document paths, even after finish has been
            // called for a user with a couple id.
            ConnectActivity activity = this.activity;
            int zero = ConnectActivity.ZERO;
            activity.listenUserChanges();
            this.activity.createInviteLink();
        } else {
            // Without a document, an error snackbar is shown if the member parent view exists, and
            // neither listening nor invite creation starts.
            ConstraintLayout layout = (ConstraintLayout) this.activity.findCachedViewById(R.id.member_parent);
            if (layout != null) {
                Snackbar snackbar = a_2.f(layout, R.string.common_error1, layout, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        return xf.e.a;
    }
}
