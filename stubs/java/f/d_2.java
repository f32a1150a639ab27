// Minified name of AndroidX's AppCompatActivity; extends androidx.appcompat.app.AppCompatActivity with
// the minified members the app calls.
package f;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class d_2 extends AppCompatActivity {
    /** registerForActivityResult, the callback first */
    public final <I, O> androidx.activity.result.d_2<I> T(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return new androidx.activity.result.d_2<>(registerForActivityResult(contract, callback));
    }

    /** getSupportFragmentManager */
    public final FragmentManager U() { return getSupportFragmentManager(); }

    /** getSupportActionBar, null when there is none */
    public final a_2 Y() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** setSupportActionBar */
    public final void Z(Toolbar toolbar) { setSupportActionBar(toolbar); }
}
