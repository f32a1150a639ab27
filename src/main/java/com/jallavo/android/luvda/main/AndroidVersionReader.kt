/*
 * Copies the first Firestore query document's version name and minimum version code into
 * MainActivity's static fields.
 */
package com.jallavo.android.luvda.main

import com.google.firebase.firestore.QuerySnapshot

object AndroidVersionReader : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        if (snapshot.documents.isNotEmpty()) {
            MainActivity.appVersionName = snapshot.documents[0].getString("android_version") ?: ""
            // A missing code field falls back to 100.
            MainActivity.minVersionCode = snapshot.documents[0].getLong("android_vcode") ?: 100L
        }
    }
}
