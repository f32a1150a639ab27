// Stand-in: Firebase Messaging's NotificationParams under its minified name.
package vd;

import android.os.Bundle;

public class s_2 {
    final Bundle bundle;

    public s_2(Bundle bundle) {
        this.bundle = bundle;
    }

    /** isNotification */
    public static boolean l(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    String body() {
        String body = bundle.getString("gcm.n.body");
        return body != null ? body : bundle.getString("gcm.notification.body");
    }
}
