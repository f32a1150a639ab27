// Stand-in: Firebase Messaging's FcmBroadcastProcessor under its minified name; no messaging service can be reached here, so a(..) answers 500.
package vd;

import android.content.Context;
import android.content.Intent;

public class j_2 {
    /** lock */
    public static final Object c = new Object();

    /** startMessagingService */
    public static w9.z<Integer> a(Context context, Intent intent) {
        w9.j_2<Integer> source = new w9.j_2<>();
        source.b(500);
        return source.getTask();
    }
}
