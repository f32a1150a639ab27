/*
 * Failure callback that, whenever e runs, builds a deletecontents record of type capsulevoice for
 * oldpath and hands it to the captured FirebaseFirestore. The record carries the activity's
 * content id and MainActivity's couple and user ids, read at call time, with ischecked false. The
 * exception's type and message are not kept.
 */
package app.obmetix.ui;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;

public final class CreateContentFailureListener implements w9.e {
            public final CreateContentActivity activity;
            public final String oldpath;
            public final FirebaseFirestore db;

    public CreateContentFailureListener(CreateContentActivity activity, String oldpath, FirebaseFirestore db) {
        this.activity = activity;
        this.oldpath = oldpath;
        this.db = db;
    }

    @Override
    public final void e(Exception exception) {
        CreateContentActivity this$0 = this.activity;
        String oldpath = this.oldpath;
        FirebaseFirestore db = this.db;
        int i = CreateContentActivity.DEFAULT_INDEX;

        ig.h_2.e(this$0, "this$0");
        ig.h_2.e(oldpath, "$oldpath");
        ig.h_2.e(db, "$db");
        ig.h_2.e(exception, "it");
        // The fields and values match those built by CapsuleVoiceFailureListener one for one,
        // including the capsulevoice type.
        HashMap dnum = yf.n_2.R(
                new xf.b_2<String, Object>("type", "capsulevoice"),
                new xf.b_2<String, Object>("coupleid", MainActivity.Companion.getCoupleId()),
                new xf.b_2<String, Object>("contentid", this$0.content.id),
                new xf.b_2<String, Object>("url", oldpath),
                new xf.b_2<String, Object>("userid", MainActivity.Companion.getUserId()),
                new xf.b_2<String, Object>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()),
                new xf.b_2<String, Object>("ischecked", Boolean.FALSE));
        // mdate is local time plus LuvdaHelpers.timeOffset; for example, an offset of -2000 gives 2 s
        // earlier. An offset of zero uses the plain local clock.
        db.a("deletecontents").q(dnum);
    }
}
