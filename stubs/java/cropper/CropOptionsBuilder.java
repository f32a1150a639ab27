// Stand-in name for the cropper's CropImageContractOptions builder (second name of r4.n_2): params = the options, clear = c, setDefaults = b, setAspectRatio = a, setMaxSize = d.
package cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageOptions;

public class CropOptionsBuilder extends r4.n_2 {
    public final CropImageOptions params = this.b;

    public CropOptionsBuilder(Uri uri) {
        super(uri);
    }

    public final void clear() {
        c();
    }

    public final void setDefaults() {
        b();
    }

    public final void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        a(aspectRatioX, aspectRatioY);
    }

    public final void setMaxSize(int width, int height) {
        d(width, height);
    }
}
