// Minified name of a static class the minifier merged: the cropper's options(uri, builder) function (c builds the contract options and lets the given function set them) and FCM Rpc's reply continuation (y).
package v4;

import android.net.Uri;
import android.os.Bundle;

import com.canhub.cropper.CropImageContractOptions;

import cropper.CropOptionsBuilder;
import kotlin.jvm.functions.Function1;

public class f_2 {
    /** FCM Rpc's reply continuation: a reply that still asks for the messenger counts as none. */
    public static final w9.h_2<Bundle, Bundle> y =
            reply -> w9.l_2.e(reply != null && reply.containsKey("google.messenger") ? null : reply);

    public static CropImageContractOptions c(Uri uri, Function1 builder) {
        CropOptionsBuilder options = new CropOptionsBuilder(uri);
        builder.invoke(options);
        return options.build();
    }
}
