// Stand-in: Firebase Auth's AuthResult (the user of a sign-in or sign-up).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
