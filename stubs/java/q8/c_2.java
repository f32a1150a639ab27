// Stand-in: the cloud-messaging Rpc under its minified name; nothing can be sent from here, so b(..) fails.
package q8;

import android.os.Bundle;

import java.io.IOException;

public class c_2 {
    /** send */
    public w9.z<Bundle> b(Bundle data) {
        w9.j_2<Bundle> source = new w9.j_2<>();
        source.a(new IOException("MISSING_INSTANCEID_SERVICE"));
        return source.getTask();
    }
}
