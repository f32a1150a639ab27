// Stand-in: Material's text field DropdownMenuEndIconDelegate under its minified name (e = the text view, j = the popup changed, t = set the icon checked, u = show or hide the dropdown).
package za;

import android.widget.AutoCompleteTextView;

public class l_2 extends m_2 {
    public AutoCompleteTextView e;
    public boolean j;

    /** setEndIconChecked */
    public void t(boolean checked) {
        d.setChecked(checked);
    }

    /** showHideDropdown */
    public void u() {
        if (e.isPopupShowing()) {
            e.dismissDropDown();
        } else {
            e.showDropDown();
        }
    }
}
