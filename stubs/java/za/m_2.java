// Stand-in: Material's text field EndIconDelegate under its minified name (d = the end icon view).
package za;

import com.google.android.material.internal.CheckableImageButton;

public abstract class m_2 {
    public CheckableImageButton d;
}
