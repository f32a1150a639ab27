/*
 * Completion listener for a task started from ProfileActivity. When the task's s() check is true
 * it writes nothing; otherwise it hands a map describing the old profile image to q on the
 * deletecontents collection. The map carries type "profile", the couple and user ids, an empty
 * contentid, activity.imagePath as url, a time and ischecked false.
 */
package app.ui2;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;

public final class DeleteContentsListener implements w9.d_2 {
    public final ProfileActivity activity;

    public DeleteContentsListener(long timestamp, ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void a(w9.i_2 task) {
        ProfileActivity activity = this.activity;
        int flag = ProfileActivity.defaultCode;
        ig.h_2.e(activity, "this$0");
        ig.h_2.e(task, "task2");
        // The true branch only reads MainActivity.Companion and writes nothing.
        if (task.s()) {
            MainActivity.Companion companion = MainActivity.Companion;
        } else {
            // mdate is device time shifted by timeOffset when that offset is non-zero. An
            // offset of 1500 ms gives now plus 1.5 s.
            FirebaseFirestore.b().a("deletecontents").q(yf.n_2.R(new xf.b_2[]{new xf.b_2<>("type", "profile"), new xf.b_2<>("coupleid", MainActivity.Companion.getCoupleId()), new xf.b_2<>("contentid", ""), new xf.b_2<>("url", activity.imagePath), new xf.b_2<>("userid", MainActivity.Companion.getUserId()), new xf.b_2<>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()), new xf.b_2<>("ischecked", Boolean.FALSE)}));
        }
    }

}
