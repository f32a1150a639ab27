/*
 * Failure callback that writes a deletecontents record of type content for an old file path
 * whenever e is called. It holds no activity: the content id is passed in as a string, and the
 * couple and user ids come from MainActivity.Companion at the moment e runs. ischecked starts
 * false, and the exception is not recorded.
 */
package app.obmetix.ui;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;

public final class ViewContentFailureListener implements w9.e {
    public final String contentid;
    public final String oldpath;
    public final FirebaseFirestore db;

    public ViewContentFailureListener(String contentid, String oldpath, FirebaseFirestore db) {
        this.contentid = contentid;
        this.oldpath = oldpath;
        this.db = db;
    }

    @Override
    public final void e(Exception exception) {
        String contentid = this.contentid;
        String oldpath = this.oldpath;
        FirebaseFirestore db = this.db;
        int i = ViewContentActivity.DEFAULT_INDEX;

        ig.h_2.e(contentid, "$contentid");
        ig.h_2.e(oldpath, "$oldpath");
        ig.h_2.e(db, "$db");
        ig.h_2.e(exception, "it");
        // userid here is the current user from MainActivity, whereas ContentTaskCallback's id 0
        // branch uses the content owner's userId.
        HashMap dnum = yf.n_2.R(
                new xf.b_2<String, Object>("type", "content"),
                new xf.b_2<String, Object>("coupleid", MainActivity.Companion.getCoupleId()),
                new xf.b_2<String, Object>("contentid", contentid),
                new xf.b_2<String, Object>("url", oldpath),
                new xf.b_2<String, Object>("userid", MainActivity.Companion.getUserId()),
                new xf.b_2<String, Object>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()),
                new xf.b_2<String, Object>("ischecked", Boolean.FALSE));
        // mdate uses the server-adjusted time when LuvdaHelpers.timeOffset is nonzero. Otherwise it
        // uses the local clock.
        db.a("deletecontents").q(dnum);
    }
}
