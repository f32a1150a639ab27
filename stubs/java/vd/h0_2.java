// Stand-in: Firebase Messaging's WakeLockHolder under its minified name; no wake lock is taken here.
package vd;

import android.content.Intent;

public class h0_2 {
    /** completeWakefulIntent */
    public static void a(Intent intent) {
    }
}
