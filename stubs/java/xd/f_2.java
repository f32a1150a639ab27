// Stand-in: Firebase's LibraryVersionComponent under its minified name; a_2 reads a library version from a Context.
package xd;

import android.content.Context;

public class f_2 {
    public interface a_2 {
        String a(Context context);
    }
}
