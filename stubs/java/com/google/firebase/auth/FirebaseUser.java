// Stand-in: Firebase Auth's FirebaseUser (an account kept in memory by FirebaseAuth).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    final String uid;
    public String email;

    protected FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public w9.z<Void> delete() {
        w9.j_2<Void> source = new w9.j_2<>();
        // Deletes the in-memory account at once; no server request.
        FirebaseAuth.deleteAccount((ub.j0_2) this);
        source.b(null);
        return source.getTask();
    }
}
