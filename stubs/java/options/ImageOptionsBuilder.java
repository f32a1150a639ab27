// Stand-in name for the cropper's CropImageContractOptions builder (second name of r4.n_2).
package options;

import android.net.Uri;

public class ImageOptionsBuilder extends r4.n_2 {
    public ImageOptionsBuilder(Uri uri) {
        super(uri);
    }
}
