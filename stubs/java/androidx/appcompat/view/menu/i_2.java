// Minified name of AndroidX's MenuPopupHelper; extends it. d is setForceShowIcon, e is show.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.Menu;
import android.view.View;

public class i_2 extends MenuPopupHelper {
    /** The menu is a popup menu's, which is a MenuBuilder. */
    public i_2(Context context, Menu menu, View anchorView) {
        super(context, (MenuBuilder) menu, anchorView);
    }

    /** setForceShowIcon */
    public void d(boolean forceShowIcon) { setForceShowIcon(forceShowIcon); }

    /** show */
    public void e() { show(); }
}
