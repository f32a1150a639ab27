/*
 * After a sign-in result arrives, takes its user and applies the stored e-mail to that user
 * through a command run on the auth task runner. On success it passes the activity, auth and all
 * three credentials to EmailSignUpHandler; on failure ErrorSnackbarHandler reports it on the
 * activity.
 */
package com.jallavo.android.luvda.setting;

import com.google.firebase.auth.FirebaseAuth;

import app.callback.LaunchForwardingConsumer;

import app.callbacks.ErrorSnackbarHandler;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import app.shim.of_2;
import app.shim.qe_2;
import app.shim.qf_2;

import tb.m0_2;

import u8.n_2;

import ub.j0_2;

import w9.k_2;
import w9.z;

import kotlin.Unit;

public final class CreateAccountSignUpCallback extends Lambda implements Function1 {
    public final String email;
    public final FirebaseAuth auth;
    public final String password;
    public final String nickname;
    public final CreateAccountActivity activity;

    public CreateAccountSignUpCallback(CreateAccountActivity activity, FirebaseAuth auth, String email, String password, String nickname) {
        super(1);
        this.email = email;
        this.auth = auth;
        this.password = password;
        this.nickname = nickname;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // If the result has no user, nothing runs and the callback returns quietly.
        j0_2 firebaseUser = ((tb.d_2) o).x();
        if (firebaseUser != null) {
            String email = this.email;
            n_2.e(email);
            // This auth instance belongs to the user's own app, not to the auth field, and its
            // runner executes the command.
            FirebaseAuth instance = FirebaseAuth.getInstance(firebaseUser.S());
            n_2.e(email);
            qf_2 taskRunner = instance.e_3;
            lb.e firebaseApp = instance.a;
            m0_2 listener = new m0_2(instance);
            // operation applying the e-mail to the signed-in user
            of_2 command = new qe_2(email);
            // The command gets the app, the user and the listener before it is handed to the
            // runner.
            command.e(firebaseApp);
            command.f(firebaseUser);
            command.d(listener);
            command.f = listener;
            z task2 = taskRunner.a(command);
            // Handlers are attached only if the runner returned a task.
            if (task2 != null) {
                EmailSignUpHandler process = new EmailSignUpHandler(this.activity, this.auth, this.email, this.password, this.nickname);
                LaunchForwardingConsumer launchForwardingConsumer = new LaunchForwardingConsumer(process, 14);
                task2.h(k_2.a, launchForwardingConsumer);
                task2.g(new ErrorSnackbarHandler(this.activity, 3));
            }
        }
        return Unit.INSTANCE;
    }
}
