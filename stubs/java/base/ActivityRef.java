// Stand-in: another name the files give AndroidX's AppCompatActivity (see f.d_2). registerForResult
// and registerForActivityResult with the callback first are f.d_2's T.
package base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public class ActivityRef extends f.d_2 {
    public final <I, O> androidx.activity.result.d_2<I> registerForResult(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return T(callback, contract);
    }

    public final <I, O> androidx.activity.result.d_2<I> registerForActivityResult(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return T(callback, contract);
    }
}
