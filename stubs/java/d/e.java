// Minified name of AndroidX's ActivityResultContracts.StartActivityForResult; hands on to the real
// contract, and gives the result as androidx.activity.result.a_2 (ActivityResult under its minified name).
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.a_2;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class e extends ActivityResultContract<Intent, a_2> {
    final ActivityResultContracts.StartActivityForResult inner = new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return inner.createIntent(context, input);
    }

    @Override
    public a_2 parseResult(int resultCode, Intent intent) {
        ActivityResult result = inner.parseResult(resultCode, intent);
        return new a_2(result.getResultCode(), result.getData());
    }
}
