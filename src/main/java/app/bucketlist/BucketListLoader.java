/*
 * A Kotlin one-argument function that turns a QuerySnapshot of bucket history documents into
 * activity.bucketItems. The list is cleared first, so each result replaces the previous one
 * instead of adding to it. Documents are taken in the order e() returns them. Once ten entries are
 * stored, every further document goes to the removal branch instead. Example: 13 documents keep 10
 * and send 3 there.
 */
package app.bucketlist;

import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import app.model.BucketHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BucketListLoader extends Lambda implements Function1 {
    public final BucketListActivity activity;

    public BucketListLoader(BucketListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        QuerySnapshot querySnap = (QuerySnapshot) value;
        activity.bucketItems.clear();
        Iterator<? extends DocumentSnapshot> iterator = querySnap.e().iterator();
        while (iterator.hasNext()) {
            DocumentSnapshot d = iterator.next();
            // Only the first 10 history entries are kept; the rest are deleted
            if (activity.bucketItems.size() >= 10) {
                yc.j_2 ref = d.b;
                FirebaseFirestore firestore = d.a;
                ref.getClass();
                firestore.i.b(Collections.singletonList(new zc.c_2(ref, zc.l_2.c)))
                        .j(cd.h_2.b, cd.p_2.b);
            } else {
                // Missing fields get defaults: content and muserid become "" and mdate becomes the
                // current time. This way every BucketHistory is built with non-null values.
                String id = d.f();
                Intrinsics.checkNotNullExpressionValue(id, "document2.id");
                String content = d.h("content");
                if (content == null) {
                    content = "";
                }
                Date mdate = d.e("mdate");
                if (mdate == null) {
                    mdate = new Date();
                }
                String muserid = d.h("muserid");
                if (muserid == null) {
                    muserid = "";
                }
                // Argument order is id, content, muserid, mdate.
                activity.bucketItems.add(new BucketHistory(id, content, muserid, mdate));
            }
        }

        return Unit.INSTANCE;
    }
}
