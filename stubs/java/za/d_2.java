// Stand-in: Material's text field ClearTextEndIconDelegate under its minified name (e = the edit text, q = refresh the end icon's state).
package za;

import android.widget.EditText;

public class d_2 extends m_2 {
    public EditText e;

    /** refreshEndIconDrawableState */
    public void q() {
        d.refreshDrawableState();
    }
}
