// Stand-in: another name the files give Material's MaterialAlertDialogBuilder (see ka.b_2).
package alerts;

import android.content.Context;

public class AlertDialogBuilder extends ka.b_2 {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    /** setNegativeButton with no listener */
    public AlertDialogBuilder setNegativeButton(int textId) { g(textId); return this; }
}
