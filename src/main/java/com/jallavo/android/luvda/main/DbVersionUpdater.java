/*
 * Migration step that runs once the couple's memos have been fetched. It first records dbversion
 * 210 on the couple document, merging it so that the couple's other fields are kept. It then goes
 * through each memo that has no muserid, or an empty one, and gives it an owner value based on the
 * memo's type.
 */
package com.jallavo.android.luvda.main;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class DbVersionUpdater extends Lambda implements Function1 {
    public final FirebaseFirestore $firestore;

    public DbVersionUpdater(FirebaseFirestore firebaseFirestore) {
        super(1);
        this.$firestore = firebaseFirestore;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot snapshot = (QuerySnapshot) o;

        // The version is written before the memos are examined, and regardless of whether the
        // per-memo writes below succeed; once it is stored, AccountStatusLoader skips this
        // migration from then on.
        this.$firestore.a("couples").document(MainActivity.Companion.getCoupleId()).set(MapsKt.hashMapOf(new Pair<>("dbversion", 210L)), SetOptions.merge());
        // Throws if the snapshot is null, before any memo is examined.
        Intrinsics.checkNotNullExpressionValue(snapshot, "snapshot");
        Iterator<? extends DocumentSnapshot> it = snapshot.iterator();
        while (it.hasNext()) {
            DocumentSnapshot document = it.next();
            Number type = document.getLong("type");
            if (type == null) {
                // A memo without a type counts as type 0.
                type = 0L;
            }
            Intrinsics.checkNotNullExpressionValue(type, "document.getLong(\"type\") ?: 0L");
            long longValue = type.longValue();
            String memoUserId = document.getString("muserid");
            if (memoUserId == null) {
                memoUserId = "";
            }
            // Memos without an owner get one based on their type
            if (memoUserId.length() == 0) {
                // The choice depends on type: 0 gets "BUCKET", and every other value, for example
                // 3, gets "ALL". Merge mode changes only muserid and leaves the rest of the memo
                // as it is.
                new DocumentReference(document.key, document.firestore).set(MapsKt.hashMapOf(new Pair<>("muserid", longValue == 0 ? "BUCKET" : "ALL")), SetOptions.merge());
            }
        }
        return Unit.INSTANCE;
    }
}
