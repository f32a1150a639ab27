/*
 * A Kotlin one-argument function that takes a DocumentSnapshot and wires up the bucket list
 * screen. When doc.b() is true, the "content" string (or "" if it is null) becomes
 * activity.originalText, and the items are rebuilt from it. It then starts a query on the couple's
 * buckethistory path using mdate, whose result reaches BucketListLoader through CallbackForwarder.
 * Finally it replaces any previous snapshot listener with a BucketListSnapshotListener on
 * memos/BUCKET.
 */
package app.bucketlist;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import app.model.CallbackForwarder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BucketListDocumentHandler extends Lambda implements Function1 {
    public final BucketListActivity activity;
    public final FirebaseFirestore firestore;

    public BucketListDocumentHandler(BucketListActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    @Override
    public final Object invoke(Object obj) {
        DocumentSnapshot doc = (DocumentSnapshot) obj;
        if(doc.b()) {
            String content = doc.h("content");
            // The baseline is set before the listener is registered. A first event that carries
            // the same content then compares equal and is ignored.
            activity.originalText = content == null ? "" : content;
            BucketListActivity.setItemsFromText(activity, activity.originalText);
        }

        MainActivity.Companion helper = MainActivity.Companion;
        firestore.a("couples").r(MainActivity.Companion.getCoupleId())
                .c("buckethistory")
                .f("mdate").c()
                .i(new CallbackForwarder(new BucketListLoader(activity), 19));

        // The old registration is removed first, so repeated invocations leave only one live
        // listener.
        ListenerRegistration registration = activity.snapshotListener;
        if (registration != null) {
            registration.remove();
        }
        activity.snapshotListener = null;

        activity.snapshotListener = firestore.a("couples")
                .r(MainActivity.Companion.getCoupleId())
                .c("memos")
                .r("BUCKET")
                .a(new BucketListSnapshotListener(activity));

        return Unit.INSTANCE;
    }
}
