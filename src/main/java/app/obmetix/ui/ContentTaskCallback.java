/*
 * Task-completion callback whose id picks one of two jobs for three captured objects. For id 0
 * they are a ViewContentActivity, an image path and a FirebaseFirestore. For any other id they are
 * an auth task, an oe.b_2.a_2 applier and an AppCheck task, whose results fill an oe.p0_2 metadata
 * object. Each run of that branch ends in exactly one of applier.a(metadata) or applier.b(...).
 */
package app.obmetix.ui;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;
import oe.a1_2;

// id 0: records an image for deletion when its task failed; otherwise attaches auth and App Check tokens to call metadata
public final class ContentTaskCallback implements w9.d_2 {

    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContentTaskCallback(Object first, Object second, Object third, int id) {

        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a(w9.i_2 task) {
        // first, second and third are cast according to id, so the constructor arguments must
        // match the branch that will run.
        switch (id) {
            case 0:
                ViewContentActivity this$0 = (ViewContentActivity) first;
                String image = (String) second;
                FirebaseFirestore db = (FirebaseFirestore) third;
                int i = ViewContentActivity.DEFAULT_INDEX;

                ig.h_2.e(this$0, "this$0");
                ig.h_2.e(image, "$image");
                ig.h_2.e(db, "$db");
                ig.h_2.e(task, "it");
                // A record is written only when task.s() is false. Its userid is the content
                // owner's oContent.userId rather than MainActivity.Companion.getUserId().
                if(!task.s()) {
                    // record the image for deletion
                    HashMap dcontent = yf.n_2.R(
                            new xf.b_2<String, Object>("type", "content"),
                            new xf.b_2<String, Object>("coupleid", MainActivity.Companion.getCoupleId()),
                            new xf.b_2<String, Object>("contentid", this$0.oContent.id),
                            new xf.b_2<String, Object>("url", image),
                            new xf.b_2<String, Object>("userid", this$0.oContent.userId),
                            new xf.b_2<String, Object>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()),
                            new xf.b_2<String, Object>("ischecked", Boolean.FALSE));
                    // The record goes to deletecontents with ischecked false. When
                    // LuvdaHelpers.timeOffset is nonzero it shifts mdate; for example, an offset of
                    // 1500 gives local time plus 1.5 s.
                    db.a("deletecontents").q(dcontent);
                }
                // Without this break, the id 0 case would fall into the default branch and
                // mis-cast its objects.
                break;
            default:
            w9.i_2 authTask = (w9.i_2) first;
            oe.b_2.a_2 applier = (oe.b_2.a_2) second;
            w9.i_2 appCheckTask = (w9.i_2) third;
            oe.p0_2.b_2 authKey = bd.i_2.c;
            oe.p0_2 metadata = new oe.p0_2();
            // A token from authTask.o() is stored under bd.i_2.c as "Bearer " + token, so token
            // abc gives "Bearer abc". A null token adds nothing, but the call still goes on to the
            // AppCheck step.
            if (authTask.s()) {
                String token = (String)authTask.o();
                lb.a_2.g(1, "FirestoreCallCredentials", "Successfully fetched auth token.");
                if (token != null) {
                    metadata.f(bd.i_2.c, "Bearer " + token);
                }
            } else {
                // An lb.b_2 or ud.a_2 failure continues without an auth entry. Any other exception
                // ends the call through applier.b and the return, so applier.a is never reached.
                Exception exception = authTask.n();
                if (exception instanceof lb.b_2) {
                    lb.a_2.g(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
                } else if (exception instanceof ud.a_2) {
                    lb.a_2.g(1, "FirestoreCallCredentials", "No user signed in, not using authentication.");
                } else {
                    lb.a_2.g(2, "FirestoreCallCredentials", "Failed to get auth token: %s.",new Object[]{exception});
                    applier.b(a1_2.j.g(exception));
                    return;
                }
            }
            if (appCheckTask.s()) {
                String tokenx = (String)appCheckTask.o();
                // A null or empty AppCheck value is left out, yet applier.a still receives the
                // metadata.
                if (tokenx != null && !tokenx.isEmpty()) {
                    lb.a_2.g(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.");
                    metadata.f(bd.i_2.d,tokenx);
                }
                applier.a(metadata);
            } else {
                Exception exception = appCheckTask.n();
                // lb.b_2 is the only AppCheck failure that still calls applier.a; every other
                // exception goes to applier.b.
                if (exception instanceof lb.b_2) {
                    lb.a_2.g(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.");
                    applier.a(metadata);
                } else {
                    lb.a_2.g(2, "FirestoreCallCredentials", "Failed to get AppCheck token: %s.",new Object[]{exception});
                    applier.b(a1_2.j.g(exception));
                }
            }
        }
    }
}
