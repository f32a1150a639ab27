// Stand-in: Firebase Messaging's RemoteMessage under its minified name; r is the message bundle, t its notification (or null), F() its data.
package vd;

import android.os.Bundle;

import java.util.Map;

public class v_2 {
    public final Bundle r;
    public a_2 t;
    private Map<String, String> data;

    public v_2(Bundle bundle) {
        this.r = bundle;
    }

    /** getData: the string entries other than the reserved ones. */
    public Map<String, String> F() {
        if (data == null) {
            s.b_2<String, String> map = new s.b_2<>();
            for (String key : r.keySet()) {
                Object value = r.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    /** RemoteMessage's Notification; a is the body. */
    public static class a_2 {
        public final String a;

        public a_2(s_2 params) {
            this.a = params.body();
        }
    }
}
