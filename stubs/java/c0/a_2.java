// Minified name of AndroidX's ActivityCompat; e is requestPermissions.
package c0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    /** requestPermissions */
    public static void e(Activity activity, String[] permissions, int requestCode) { ActivityCompat.requestPermissions(activity, permissions, requestCode); }
}
