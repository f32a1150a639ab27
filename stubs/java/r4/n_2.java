// Minified name of the cropper's CropImageContractOptions builder (the served 4.5.0 keeps only the data class): b = the CropImageOptions being set, a = aspect ratio, b() = guidelines on, c() = gallery only, d = requested size; build() gives the real options.
package r4;

import android.net.Uri;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

public class n_2 {
    public final Uri uri;
    public final CropImageOptions b = new CropImageOptions();

    public n_2(Uri uri) {
        this.uri = uri;
    }

    public final n_2 a(int aspectRatioX, int aspectRatioY) {
        this.b.aspectRatioX = aspectRatioX;
        this.b.aspectRatioY = aspectRatioY;
        this.b.fixAspectRatio = true;
        return this;
    }

    public final n_2 b() {
        this.b.guidelines = CropImageView.Guidelines.ON;
        return this;
    }

    public final n_2 c() {
        this.b.imageSourceIncludeGallery = true;
        this.b.imageSourceIncludeCamera = false;
        return this;
    }

    public final n_2 d(int width, int height) {
        this.b.outputRequestWidth = width;
        this.b.outputRequestHeight = height;
        this.b.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        return this;
    }

    public final CropImageContractOptions build() {
        return new CropImageContractOptions(this.uri, this.b);
    }
}
