// Stand-in: Firebase Messaging's WithinAppServiceConnection under its minified name; a_2 is a BindRequest (a the intent, b its completion).
package vd;

import android.content.Intent;

public class k0_2 {
    public static class a_2 {
        public final Intent a;
        public final w9.j_2<Void> b = new w9.j_2<>();

        public a_2(Intent intent) {
            this.a = intent;
        }
    }
}
