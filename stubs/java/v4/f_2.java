// Minified name of the cropper's options(uri, builder) function (merged by the minifier into this static class): c builds the contract options and lets the given function set them.
package v4;

import android.net.Uri;

import com.canhub.cropper.CropImageContractOptions;

import cropper.CropOptionsBuilder;
import kotlin.jvm.functions.Function1;

public class f_2 {
    public static CropImageContractOptions c(Uri uri, Function1 builder) {
        CropOptionsBuilder options = new CropOptionsBuilder(uri);
        builder.invoke(options);
        return options.build();
    }
}
