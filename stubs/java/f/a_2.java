// Minified name of AndroidX's ActionBar, as f.d_2.Y() gives it; hands on to the real action bar.
package f;

import androidx.appcompat.app.ActionBar;

public class a_2 {
    final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void s(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }
}
