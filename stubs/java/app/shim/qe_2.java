// Stand-in: Firebase Auth's update-e-mail request under its minified name.
package app.shim;

public class qe_2 extends of_2 {
    final String email;

    public qe_2(String email) {
        this.email = email;
    }

    @Override
    Object run() {
        com.google.firebase.auth.FirebaseAuth.changeEmail(user, email);
        return null;
    }
}
