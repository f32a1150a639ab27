// Minified name of AndroidX's BuildCompat; b() is isAtLeastT, handed on to androidx.core.os.BuildCompat.
package k0;

import androidx.core.os.BuildCompat;

public class a_2 {
    /** isAtLeastT */
    public static boolean b() { return BuildCompat.isAtLeastT(); }
}
