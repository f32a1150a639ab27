// Stand-in: Firebase Messaging's RequestDeduplicator under its minified name; b holds the running requests by key.
package vd;

import java.util.HashMap;
import java.util.Map;

public class x_2 {
    public final Map<String, w9.i_2> b = new HashMap<>();
}
