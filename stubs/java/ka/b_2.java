// Minified name of Material's MaterialAlertDialogBuilder; extends it. i setTitle, f setMessage,
// g setNegativeButton with no listener, h setPositiveButton, e show.
package ka;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public b_2(Context context) {
        super(context);
    }

    /** show */
    public AlertDialog e() { return show(); }

    /** setMessage */
    public b_2 f(int messageId) { setMessage(messageId); return this; }

    /** setNegativeButton with no listener */
    public b_2 g(int textId) { setNegativeButton(textId, null); return this; }

    /** setPositiveButton */
    public b_2 h(int textId, DialogInterface.OnClickListener listener) { setPositiveButton(textId, listener); return this; }

    /** setTitle */
    public b_2 i(int titleId) { setTitle(titleId); return this; }
}
