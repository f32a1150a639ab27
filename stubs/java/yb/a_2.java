// Stand-in: Crashlytics' analytics event receiver interface under its minified name.
package yb;

import android.os.Bundle;

public interface a_2 {
    void i(android.os.Bundle params);
}
