// Minified name of AndroidX's ActivityResultLauncher (the registry's launcher); hands on to the real
// launcher that registerForActivityResult gave. a(input) is launch.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public class d_2<I> extends ActivityResultLauncher<I> {
    final ActivityResultLauncher<I> inner;

    public d_2(ActivityResultLauncher<I> inner) {
        this.inner = inner;
    }

    /** launch */
    public void a(I input) { inner.launch(input); }

    @Override public void launch(I input, ActivityOptionsCompat options) { inner.launch(input, options); }
    @Override public void unregister() { inner.unregister(); }
    @Override public ActivityResultContract<I, ?> getContract() { return inner.getContract(); }
}
