/*
 * Second step of the sign-up chain, run with the successful result of EmailSignUpHandler's task.
 * It reads the user from that result, builds a request from the display name, the FirebaseAuth
 * app, the user and a callback, and submits it via auth.e_3. When that task succeeds,
 * EmailUserLookupCallback takes over with the same e-mail and activity; failures go to a
 * MultiActivityFailureHandler bound to the activity.
 */
package com.jallavo.android.luvda.setting;

import app.callbacks.MultiActivityFailureHandler;

import com.google.firebase.auth.FirebaseAuth;

import app.shim.of_2;
import app.shim.qf_2;
import app.shim.re_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.SuccessDispatcher;

import tb.m0_2;

import u8.n_2;

import ub.j0_2;

import w9.k_2;
import w9.z;

public final class AuthAccountCreator extends Lambda implements hg.Function1 {
    public final String $displayName;
    public final String $emailAddress;
    public final CreateAccountActivity $activity;

    public AuthAccountCreator(String displayName, String emailAddress, CreateAccountActivity activity) {
        super(1);
        this.$displayName = displayName;
        this.$emailAddress = emailAddress;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        j0_2 user = ((tb.d_2) result).x();
        // A null user stops the chain here, so no Firestore write and no screen close happen.
        if (user != null) {
            String displayName = this.$displayName;
            n_2.e(displayName);
            FirebaseAuth auth = FirebaseAuth.getInstance(user.S());
            n_2.e(displayName);
            qf_2 taskRunner = auth.e_3;
            lb.e app = auth.a;
            m0_2 authCallback = new m0_2(auth);
            of_2 request = new re_2(displayName);
            request.e(app);
            request.f(user);
            request.d(authCallback);
            request.f = authCallback;
            z task = taskRunner.a(request);
            // Listeners are attached only when a task came back from the submit call.
            if (task != null) {
                EmailUserLookupCallback onUpdated = new EmailUserLookupCallback($emailAddress, this.$activity);
                SuccessDispatcher successListener = new SuccessDispatcher(onUpdated, 20);
                task.h(k_2.a, successListener);
                CreateAccountActivity activity = this.$activity;
                task.g(new MultiActivityFailureHandler(8, activity));
            }
        }
        return Unit.INSTANCE;
    }
}
