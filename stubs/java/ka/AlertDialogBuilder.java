// Stand-in: another name the files give Material's MaterialAlertDialogBuilder (see ka.b_2).
package ka;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogBuilder extends b_2 {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder title(int titleId) { i(titleId); return this; }

    public AlertDialogBuilder message(int messageId) { f(messageId); return this; }

    /**
     * Unlike MaterialAlertDialogBuilder's setNegativeButton, this takes no listener, so that
     * button only dismisses the dialog.
     */
    public AlertDialogBuilder negative(int textId) { g(textId); return this; }

    public AlertDialogBuilder positive(int textId, DialogInterface.OnClickListener listener) { h(textId, listener); return this; }
}
