// Stand-in: Firebase Auth's send-password-reset-e-mail request under its minified name; it sends nothing and fails for an unknown e-mail.
package app.shim;

public class we_2 extends of_2 {
    final String email;

    public we_2(String email, tb.a_2 settings, String tenantId) {
        this.email = email;
    }

    @Override
    Object run() {
        com.google.firebase.auth.FirebaseAuth.resetPassword(email);
        return null;
    }
}
