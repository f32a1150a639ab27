// Minified name of the cropper's CropImageContract (final in the served library); hands on to it.
package r4;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageView;

/**
 * Forwards createIntent and parseResult unchanged to its own CropImageContract, so cropping
 * behaves as that contract does.
 */
public class m_2 extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {
    public final CropImageContract contract = new CropImageContract();

    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        return this.contract.createIntent(context, input);
    }

    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        return this.contract.parseResult(resultCode, intent);
    }
}
