// Stand-in: Firebase Auth with accounts in memory (sign up, sign in, current user, sign out; e-mail and password only).
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<lb.e, FirebaseAuth> instances = new HashMap<>();
    /** Accounts by lower-case e-mail, and passwords by uid. */
    static final Map<String, ub.j0_2> accounts = new HashMap<>();
    /**
     * Both maps are static, so every FirebaseAuth instance, whatever its app, sees the same
     * accounts and passwords.
     */
    static final Map<String, String> passwords = new HashMap<>();

    /** app */
    public final lb.e a;
    /** the API that runs account requests */
    public final app.shim.qf_2 e_3;
    /** the current user, or null */
    public ub.j0_2 f;
    /** lock of the language code */
    public final Object g = new Object();
    /** languageCode */
    public String h;
    /** tenantId */
    public String j;

    protected FirebaseAuth(lb.e app) {
        this.a = app;
        this.e_3 = new app.shim.qf_2(this);
    }

    public static FirebaseAuth getInstance() {
        return getInstance(lb.e.d());
    }

    public static synchronized FirebaseAuth getInstance(lb.e app) {
        FirebaseAuth auth = instances.get(app);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app, auth);
        }
        return auth;
    }

    public ub.j0_2 getCurrentUser() {
        return f;
    }

    public w9.z<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        w9.j_2<AuthResult> source = new w9.j_2<>();
        synchronized (accounts) {
            // The e-mail format and the six-character minimum are checked here, and failures carry
            // IllegalArgumentException or IllegalStateException, whereas Firebase Auth fails its
            // task with FirebaseAuthException subclasses.
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                source.a(new IllegalArgumentException("The email address is badly formatted."));
            } else if (password == null || password.length() < 6) {
                source.a(new IllegalArgumentException("The given password is invalid. [ Password should be at least 6 characters ]"));
            } else if (accounts.containsKey(email.toLowerCase())) {
                source.a(new IllegalStateException("The email address is already in use by another account."));
            } else {
                ub.j0_2 user = new ub.j0_2(a, UUID.randomUUID().toString().replace("-", "").substring(0, 28), email);
                accounts.put(email.toLowerCase(), user);
                passwords.put(user.getUid(), password);
                f = user;
                source.b(new tb.d_2(user));
            }
        }
        return source.getTask();
    }

    public w9.z<AuthResult> signInWithEmailAndPassword(String email, String password) {
        w9.j_2<AuthResult> source = new w9.j_2<>();
        synchronized (accounts) {
            ub.j0_2 user = email == null ? null : accounts.get(email.toLowerCase());
            if (user == null) {
                // As with account creation, a missing account or wrong password gives
                // IllegalStateException rather than a FirebaseAuthException subclass.
                source.a(new IllegalStateException("There is no user record corresponding to this identifier. The user may have been deleted."));
            } else if (!passwords.get(user.getUid()).equals(password)) {
                source.a(new IllegalStateException("The password is invalid or the user does not have a password."));
            } else {
                f = user;
                source.b(new tb.d_2(user));
            }
        }
        return source.getTask();
    }

    /** signInWithEmailAndPassword */
    public w9.z<AuthResult> e(String email, String password) {
        return signInWithEmailAndPassword(email, password);
    }

    public void signOut() {
        // Only the current user is cleared; unlike Firebase Auth, no auth state listeners are
        // told.
        f = null;
    }

    /** signOut */
    public void f() {
        signOut();
    }

    /** The account with this e-mail, or null. */
    static ub.j0_2 account(String email) {
        synchronized (accounts) {
            return email == null ? null : accounts.get(email.toLowerCase());
        }
    }

    /** Gives user the new e-mail; fails when another account has it. */
    public static void changeEmail(ub.j0_2 user, String email) {
        synchronized (accounts) {
            ub.j0_2 other = account(email);
            if (other != null && other != user) {
                throw new IllegalStateException("The email address is already in use by another account.");
            }
            if (user.getEmail() != null) {
                accounts.remove(user.getEmail().toLowerCase());
            }
            user.email = email;
            accounts.put(email.toLowerCase(), user);
        }
    }

    /** Gives user the new password. */
    public static void changePassword(ub.j0_2 user, String password) {
        synchronized (accounts) {
            passwords.put(user.getUid(), password);
        }
    }

    /** Checks that an account has this e-mail; a reset e-mail is not sent. */
    public static void resetPassword(String email) {
        if (account(email) == null) {
            throw new IllegalStateException("There is no user record corresponding to this identifier. The user may have been deleted.");
        }
    }

    /** Removes the account of user and signs it out. */
    public static void deleteAccount(ub.j0_2 user) {
        synchronized (accounts) {
            if (user.getEmail() != null) {
                accounts.remove(user.getEmail().toLowerCase());
            }
            passwords.remove(user.getUid());
            for (FirebaseAuth auth : instances.values()) {
                if (auth.f == user) {
                    auth.f = null;
                }
            }
        }
    }
}
