// Stand-in: Firebase Auth's update-password request under its minified name.
package app.shim;

public class re_2 extends of_2 {
    final String password;

    public re_2(String password) {
        this.password = password;
    }

    @Override
    Object run() {
        com.google.firebase.auth.FirebaseAuth.changePassword(user, password);
        return null;
    }
}
