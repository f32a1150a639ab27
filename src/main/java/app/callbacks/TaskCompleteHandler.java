/*
 * Completion listener whose a(task) runs one of four flows picked by type. Each case casts target
 * and payload, calls ig.h_2.e on them and the task, then branches on task.s(). Case 0 may record
 * the backup date and then requests the lover's user document with TaskResultListener code 0.
 * Cases 1 and 2 follow a true result with mediaRef.g() and TaskResultListener codes 2 and 4, and
 * otherwise show an error or skip the image. The default case either chains oldRef.e() into
 * DeleteContentsListener or writes a deletecontents record.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;
import app.ui2.DeleteContentsListener;

public final class TaskCompleteHandler implements w9.d_2 {
    public final int type;      // 0:BackupActivity, 1:ChattingFragment, 2:PetitionActivity, otherwise ProfileActivity
    public final Object target; // object held for that case
    public final Object payload;// optional extra object

    /**
     * Argument order differs by case: for 0, obj is the backup activity and extra the Firestore
     * instance; for every other type, obj is the storage reference and extra the fragment or
     * activity.
     */
    public TaskCompleteHandler(Object obj, int type, Object extra) {
        this.type = type;
        this.target = obj;
        this.payload = extra;
    }

    @Override
    public final void a(w9.i_2 task) {
        switch (this.type) {
            case 0: { // ChattingBackupActivity
                final Object src = this.target;
                final Object dbObj = this.payload;

                final ChattingBackupActivity cba = (ChattingBackupActivity) src;
                final FirebaseFirestore fs = (FirebaseFirestore) dbObj;

                ig.h_2.e(cba, "this$0");
                ig.h_2.e(fs, "$db");
                ig.h_2.e(task, "task1");

                // backupDate and backupUserId are set only when task.s() and doc.b() both return
                // true; a missing chatbackup value becomes new Date(0L).
                if (task.s()) {
                    tc.g_2 doc = (tc.g_2) task.o();
                    if (doc.b()) {
                        Date d = doc.e("chatbackup");
                        if (d == null) d = new Date(0L);
                        cba.backupDate = d;
                        cba.backupUserId = MainActivity.Companion.getUserId();
                    }
                }

                // This request is made whether or not the date was set, and TaskResultListener
                // code 0 receives the activity.
                android.support.v4.media.a_2.h(fs.a("couples"), "users")
                        .r(MainActivity.Companion.getLoverUserId())
                        .e()
                        .d(new TaskResultListener(0, cba));
                return;
            }

            case 1: { // ChattingFragment
                ChattingFragment fragment = (ChattingFragment) this.payload;
                yd.k_2 mediaRef = (yd.k_2) this.target;

                ig.h_2.e(mediaRef, "$mediaRef");
                ig.h_2.e(fragment, "this$0");
                ig.h_2.e(task, "task");

                // When task.s() is true the reference's g() task continues with TaskResultListener
                // code 2; otherwise the progress overlay is hidden and an error snackbar shown on
                // the main layout.
                if (task.s()) {
                    mediaRef.g().d(new TaskResultListener(2, fragment));
                } else {
                    // Without the progress view neither the overlay nor the snackbar is touched.
                    if (fragment.findViewCached(R.id.chatting_progressparent) != null) {
                        ConstraintLayout cLay =
                                (ConstraintLayout) fragment.findViewCached(R.id.chatting_progressparent);
                        cLay.setVisibility(ConstraintLayout.GONE);

                        ConstraintLayout parentLayout =
                                (ConstraintLayout) fragment.findViewCached(R.id.chatting_mainparent);
                        if (parentLayout != null) {
                            Snackbar snackbar = androidx.appcompat.widget.a_2.f(
                                    parentLayout, R.string.common_error1,
                                    parentLayout, Snackbar.LENGTH_LONG);
                            if (null != App.customTypeface) {
                                TextView snackTextView =
                                        (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                snackTextView.setTypeface(App.customTypeface);
                            }
                            snackbar.show();
                        }
                    }
                }
                return;
            }

            case 2: { // PetitionActivity
                PetitionActivity activity = (PetitionActivity) this.payload;
                yd.k_2 mediaRef = (yd.k_2) this.target;

                ig.h_2.e(mediaRef, "$mediaRef");
                ig.h_2.e(activity, "this$0");
                ig.h_2.e(task, "task");

                if (task.s()) {
                    mediaRef.g().d(new TaskResultListener(4, activity));
                } else {
                    // When task.s() is false the current slot is set to an empty string and the
                    // index advances, so one failure does not stop the rest; e.g. a failure at
                    // index 1 empties slot 1 and uploadNextImage runs with index 2.
                    activity.petitionImages.set(activity.imageIndex, "");
                    activity.imageIndex++;
                    activity.uploadNextImage();
                }
                return;
            }

            default: { // ProfileActivity
                ProfileActivity activity = (ProfileActivity) this.payload;
                yd.k_2 oldRef = (yd.k_2) this.target;

                ig.h_2.e(oldRef, "$oldRef");
                ig.h_2.e(activity, "this$0");
                ig.h_2.e(task, "task");

                if (task.s()) {
                    yd.j_2 result = (yd.j_2) task.o();
                    // The long b from the task result is passed as downUrl to
                    // DeleteContentsListener with the activity, attached to oldRef.e().
                    long downUrl = result.b;
                    oldRef.e().d(new DeleteContentsListener(downUrl, activity));
                } else {
                    // When task.s() is false a deletecontents record is written with type profile,
                    // the couple and user ids, an empty contentid, the current image path and
                    // ischecked false.
                    FirebaseFirestore db = FirebaseFirestore.b();
                    xf.b_2[] pairs = new xf.b_2[7];
                    pairs[0] = new xf.b_2("type", "profile");
                    pairs[1] = new xf.b_2("coupleid", MainActivity.Companion.getCoupleId());
                    pairs[2] = new xf.b_2("contentid", "");
                    pairs[3] = new xf.b_2("url", activity.imagePath);
                    pairs[4] = new xf.b_2("userid", MainActivity.Companion.getUserId());

                    // A non-zero LuvdaHelpers.timeOffset shifts the current time by that many
                    // milliseconds.
                    Date date = (LuvdaHelpers.timeOffset != 0L)
                            ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
                            : new Date();

                    pairs[5] = new xf.b_2("mdate", date);
                    pairs[6] = new xf.b_2("ischecked", Boolean.FALSE);

                    HashMap map = yf.n_2.R(pairs);
                    db.a("deletecontents").q(map);
                }
                return;
            }
        }
    }
}
