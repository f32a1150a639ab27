// Stand-in: In-App Messaging's DataCollectionHelper (a = its preferences helper, b = the global automatic data collection flag); the files reach it only through a0_2.n.
package jd;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionHelper {
    public SharedPreferencesUtils a;
    public AtomicBoolean b;
}
