/*
 * First step of the sign-up chain: when invoked it submits the e-mail and password to
 * FirebaseAuth. On success it hands the task result to AuthAccountCreator together with the
 * display name and activity, and the argument passed to invoke is ignored.
 */
package com.jallavo.android.luvda.setting;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.callback3.SuccessCallback;

import w9.z;

public final class EmailSignUpHandler extends Lambda implements Function1 {
    public final FirebaseAuth auth;
    public final String email;
    public final String password;
    public final String displayName;
    public final CreateAccountActivity activity;

    public EmailSignUpHandler(CreateAccountActivity activity, FirebaseAuth auth, String email, String password, String displayName) {
        super(1);
        this.auth = auth;
        this.email = email;
        this.password = password;
        this.displayName = displayName;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        z task = auth.e(email, password);
        AuthAccountCreator onCreated = new AuthAccountCreator(this.displayName, email, activity);
        // Only a success callback is attached in this step; no failure listener is registered
        // here.
        task.i(new SuccessCallback(onCreated, 20));
        return Unit.INSTANCE;
    }
}
