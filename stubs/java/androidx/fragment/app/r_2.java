// Minified name of the launcher that AndroidX's Fragment.registerForActivityResult gives; see
// androidx.activity.result.d_2.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultLauncher;

public class r_2<I> extends androidx.activity.result.d_2<I> {
    public r_2(ActivityResultLauncher<I> inner) {
        super(inner);
    }
}
