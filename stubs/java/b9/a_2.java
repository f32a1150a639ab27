// Minified name of AndroidX's AppCompatResources; c is getDrawable.
package b9;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class a_2 {
    /** getDrawable */
    public static Drawable c(Context context, int resId) { return AppCompatResources.getDrawable(context, resId); }
}
