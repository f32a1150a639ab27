/*
 * Handles cancelling the letter screen's dialog: it reads the delay field and, when that field
 * holds no text, clears the delay checkbox so the box is not left on without a delay value.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.text.Editable;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class CreateLetterCancelListener implements DialogInterface.OnCancelListener {
    public final CreateLetterActivity activity;

    public CreateLetterCancelListener(CreateLetterActivity activity) {
        this.activity = activity;
    }

    // Unchecks the delay option when the dialog is cancelled without a delay entered
    @Override
    public void onCancel(DialogInterface dialog) {
        CreateLetterActivity a = activity;
        int i = CreateLetterActivity.INITIAL_INDEX;
        Editable ed = ((TextInputEditText)a.getCachedView(R.id.createletter_delay)).getText();
        // A null Editable or null string counts as empty; any text at all, even a single space
        // (length 1), keeps the box checked.
        String s = "";
        if (ed != null) {
            String value = ed.toString();
            if (value != null) {
                s = value;
            }
        }
        boolean condition = s.length() == 0;
        if (condition) {
            ((MaterialCheckBox)a.getCachedView(R.id.createletter_delaycheck)).setChecked(false);
        }
    }
}
