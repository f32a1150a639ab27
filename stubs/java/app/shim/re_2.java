// Stand-in: Firebase Auth's update-profile (display name) request under its minified name.
package app.shim;

public class re_2 extends of_2 {
    final String displayName;

    public re_2(String displayName) {
        this.displayName = displayName;
    }

    @Override
    Object run() {
        user.displayName = displayName;
        return null;
    }
}
