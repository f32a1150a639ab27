// Stand-in name for the cropper's options(uri, builder) function (second name of v4.f_2; create = c).
package v4;

import android.net.Uri;

import com.canhub.cropper.CropImageContractOptions;

import kotlin.jvm.functions.Function1;

public class StartActivityContract extends f_2 {
    public static CropImageContractOptions create(Uri uri, Function1 builder) {
        return c(uri, builder);
    }
}
