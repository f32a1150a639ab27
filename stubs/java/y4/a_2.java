// Minified name of core-ktx statics merged into one class: f is Uri.toFile, a is View.drawToBitmap; hands on to androidx.core.net.UriKt and androidx.core.view.ViewKt.
package y4;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

public class a_2 {
    /** Uri.toFile */
    public static File f(Uri uri) {
        return androidx.core.net.UriKt.toFile(uri);
    }

    /** View.drawToBitmap */
    public static Bitmap a(View view) {
        return androidx.core.view.ViewKt.drawToBitmap(view, Bitmap.Config.ARGB_8888);
    }
}
