// Minified name of AndroidX's appcompat ContextThemeWrapper; extends it.
package j;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

public class c_2 extends ContextThemeWrapper {
    public c_2(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
