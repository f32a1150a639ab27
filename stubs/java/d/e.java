// Minified name of AndroidX's ActivityResultContracts.StartActivityForResult (a final class); hands
// on to the real contract.
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class e extends ActivityResultContract<Intent, ActivityResult> {
    final ActivityResultContracts.StartActivityForResult inner = new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return inner.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return inner.parseResult(resultCode, intent);
    }
}
