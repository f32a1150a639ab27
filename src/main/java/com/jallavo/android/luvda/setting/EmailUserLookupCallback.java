/*
 * Third step of the sign-up chain: it writes the e-mail address into the current user's document
 * in the Firestore "users" collection, keyed by MainActivity's user ID. On success it runs
 * AccountCreatedCallback, and on failure an ErrorCallback bound to the activity. The result it
 * receives from the previous task is not read.
 */
package com.jallavo.android.luvda.setting;

import app.callbacks.ErrorCallback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.SuccessDispatcher;

import w9.k_2;
import w9.z;

public final class EmailUserLookupCallback extends Lambda implements Function1 {
    public final String $emailAddress;
    public final CreateAccountActivity $activity;

    public EmailUserLookupCallback(String emailAddress, CreateAccountActivity activity) {
        super(1);
        this.$emailAddress = emailAddress;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        tc.b_2 users = FirebaseFirestore.b().a("users");
        // store the new e-mail address in the user's document
        w9.i_2 update = users.r(MainActivity.Companion.getUserId()).i($emailAddress, "email");
        AccountCreatedCallback onUpdated = new AccountCreatedCallback($emailAddress, this.$activity);
        SuccessDispatcher successListener = new SuccessDispatcher(onUpdated, 26);
        // The update result is cast to the task type so that both the success and failure
        // listeners can be attached to it.
        z task = (z) update;
        task.h(k_2.a, successListener);
        CreateAccountActivity activity = this.$activity;
        task.g(new ErrorCallback(6, activity));
        return Unit.INSTANCE;
    }
}
