/*
 * When invoked, gets the current user's document from the users collection and passes the
 * resulting task to a MultiTaskCallback built with this callback's firestore, activity and
 * callback.
 */
package com.jallavo.android.luvda.main

import app.callback.MultiTaskCallback
import com.google.firebase.firestore.FirebaseFirestore

class CoupleIdQueryCallback(
    private val firestore: FirebaseFirestore,
    private val activity: MainActivity,
    private val callback: (() -> Unit)?,
) : (com.google.firebase.firestore.a_2) -> Unit {

    override fun invoke(result: com.google.firebase.firestore.a_2) {
        val users = firestore.collection("users")
        val userDocument = users.document(MainActivity.getUserId())
        val task = userDocument.i("", "coupleid")
        task.d(MultiTaskCallback(firestore, activity, callback, 0))
    }
}
