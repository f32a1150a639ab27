// Stand-in: another name the files give AndroidX's AppCompatActivity (see f.d_2). registerForResult is
// f.d_2's T.
package screen;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public class ActivityRef extends f.d_2 {
    public final <I, O> androidx.activity.result.d_2<I> registerForResult(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return T(callback, contract);
    }
}
