/*
 * Runs when a couple-connection attempt finishes, with an integer result code and the partner's
 * user id. It first hides the progress overlay. Code 1 shows the waiting view, builds a couple id
 * from both user ids and a twelve-field initial couple record, then starts a task on the couples
 * entry and hands its result to CoupleConnectHandler. Codes 2 and 3, and any other value, each
 * show their own dialog, which is restyled with the app's custom typeface when one is set.
 */
package couple;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.LuvdaHelpers;
import app.model.ResultForwarder;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.member.CoupleConnectHandler;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import w9.z;

public final class CoupleRegistrationTask implements Runnable {
    public final ConnectActivity activity;
    public final int resultCode;
    public final String userid;

    public CoupleRegistrationTask(ConnectActivity connectActivity, int resultCode, String userid) {
        this.activity = connectActivity;
        this.resultCode = resultCode;
        this.userid = userid;
    }

    @Override
    public final void run() {
        ConnectActivity connectActivity = this.activity;
        int resultCode = this.resultCode;
        String userid = this.userid;
        ig.h_2.e(connectActivity, "this$0");
        ig.h_2.e(userid, "$userid");
        ((ConstraintLayout) connectActivity.findCachedViewById(R.id.member_signup_progressparent)).setVisibility(View.GONE);
        if (resultCode != 1) {
            View rootView;
            if (resultCode != 2) {
                if (resultCode != 3) {
                    // Any code other than 1, 2 or 3 lands here and shows the generic invitation
                    // error message.
                    ka.b_2 dialogBuilder = new ka.b_2(connectActivity);
                    dialogBuilder.i(R.string.v130_connect_title2);
                    dialogBuilder.f(R.string.member_invitation_error2);
                    dialogBuilder.g(R.string.common_ok);
                    androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();
                    // Without a custom typeface the dialog keeps its default font and run returns
                    // before the typeface step below.
                    if (App.customTypeface == null) {
                        return;
                    }
                    rootView = dialog.getWindow().getDecorView().getRootView();
                    // The typeface can only be applied through a ViewGroup root. Any other root,
                    // or a null one, ends run here.
                    if (rootView == null || !(rootView instanceof ViewGroup)) {
                        return;
                    }
                } else {
                    // Code 3 uses the second connect title with its own message.
                    ka.b_2 dialogBuilder = new ka.b_2(connectActivity);
                    dialogBuilder.i(R.string.v130_connect_title2);
                    dialogBuilder.f(R.string.v130_connect_message2);
                    dialogBuilder.g(R.string.common_ok);
                    androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();
                    if (App.customTypeface == null) {
                        return;
                    }
                    rootView = dialog.getWindow().getDecorView().getRootView();
                    if (rootView == null || !(rootView instanceof ViewGroup)) {
                        return;
                    }
                }
            } else {
                // Code 2 uses the first connect title and message.
                ka.b_2 dialogBuilder = new ka.b_2(connectActivity);
                dialogBuilder.i(R.string.v130_connect_title1);
                dialogBuilder.f(R.string.v130_connect_message1);
                dialogBuilder.g(R.string.common_ok);
                androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();
                if (App.customTypeface == null) {
                    return;
                }
                rootView = dialog.getWindow().getDecorView().getRootView();
                if (rootView == null || !(rootView instanceof ViewGroup)) {
                    return;
                }
            }
            // Reached only from the three dialog branches after both checks passed, so rootView is
            // a ViewGroup and customTypeface is non-null.
            MainActivity.Companion companion = MainActivity.Companion;
            ViewGroup group = (ViewGroup) rootView;
            Typeface typeface = App.customTypeface;
            ig.h_2.b(typeface);
            MainActivity.Companion.applyTypeface(companion, group, typeface);
        } else {
            ((ConstraintLayout) connectActivity.findCachedViewById(R.id.member_connect_waitview)).setVisibility(View.VISIBLE);
            MainActivity.Companion companion = MainActivity.Companion;
            // The couple id joins both user ids, smaller one first
            StringBuilder builder;
            // Both devices produce the same id. For our id "amy" and partner "bob", "bob" sorts
            // after "amy", which gives "amy_bob". In the else branch, userid is reassigned to our
            // own id so that the append below adds the larger id. Equal ids give "x_x".
            if (userid.compareTo(MainActivity.Companion.getUserId()) > 0) {
                builder = new StringBuilder();
                builder.append(MainActivity.Companion.getUserId());
                builder.append('_');
            } else {
                builder = new StringBuilder();
                builder.append(userid);
                builder.append('_');
                userid = MainActivity.Companion.getUserId();
            }
            String coupleId = builder.append(userid).toString();
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
            // Current time, shifted by LuvdaHelpers.timeOffset when that offset is non-zero. The
            // same instant fills mdate and all three expiry fields, and it is also passed to the
            // handler.
            Date date = LuvdaHelpers.timeOffset != 0L
                    ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
            // Twelve key/value pairs form the initial couple record: status 2, empty image names,
            // zero heart count and sizes, not pro, and base_size 102400.
            xf.b_2[] pairs = new xf.b_2[12];
            pairs[0] = new xf.b_2<>("mdate", date);
            Date startDate = connectActivity.startDate;
            // sdate carries the start date that BirthDatePickListener stored on the activity.
            pairs[1] = new xf.b_2<>("sdate", startDate);
            Long status = 2L;
            pairs[2] = new xf.b_2<>("status", status);
            pairs[3] = new xf.b_2<>("mainimage", "");
            Long heartCount = 0L;
            pairs[4] = new xf.b_2<>("heartcount", heartCount);
            pairs[5] = new xf.b_2<>("chatimage", "");
            Boolean isPro = Boolean.FALSE;
            pairs[6] = new xf.b_2<>("ispro", isPro);
            pairs[7] = new xf.b_2<>("expire_pro", date);
            Long baseSize = 102400L;
            pairs[8] = new xf.b_2<>("base_size", baseSize);
            Long usedTotalSize = 0L;
            pairs[9] = new xf.b_2<>("used_totalsize", usedTotalSize);
            Long additionTotalSize = 0L;
            pairs[10] = new xf.b_2<>("addition_totalsize", additionTotalSize);
            pairs[11] = new xf.b_2<>("expire_totalsize", date);
            // The map is not stored here; it is handed to CoupleConnectHandler together with the
            // id and timestamp.
            HashMap map = yf.n_2.R(pairs);
            // A task is started on the couples entry for coupleId. When it completes,
            // ResultForwarder passes the result to CoupleConnectHandler, which also receives the
            // Firestore instance.
            z task = firebaseFirestore.a("couples").r(coupleId).e();
            CoupleConnectHandler handler = new CoupleConnectHandler(connectActivity, firebaseFirestore, coupleId, date, map);
            task.i(new ResultForwarder(handler, 19));
        }
    }
}
