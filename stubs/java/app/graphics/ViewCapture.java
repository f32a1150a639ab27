// Stand-in: another name the files give AndroidX core-ktx's View.drawToBitmap (androidx.core.view.ViewKt).
package app.graphics;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.view.ViewKt;

public class ViewCapture {
    /** drawToBitmap with the default ARGB_8888 config */
    public static Bitmap capture(View view) { return ViewKt.drawToBitmap(view, Bitmap.Config.ARGB_8888); }
}
