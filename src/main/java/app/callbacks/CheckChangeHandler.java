/*
 * Reacts to a checkbox on one of two screens, chosen by kind. Kind 0 drives a letter's
 * delayed-open alarm on CreateLetterActivity; any other kind stores the check state in ddayMode on
 * HomeSettingActivity and refreshes its widget UI.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.model.Message;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener
{

    public final int kind;
    public final f.d_2 owner;

    public CheckChangeHandler(f.d_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean z) {
        switch (this.kind) {
            case 0: {
                final CreateLetterActivity this$0 = (CreateLetterActivity) this.owner;
                int defaultIndex = CreateLetterActivity.INITIAL_INDEX;
                if (z) {
                    // A check while ignoreCheck is set skips the picker once and clears the flag,
                    // so the next check opens it again.
                    if (this$0.ignoreCheck) {
                        this$0.ignoreCheck = false;
                    } else {
                        this$0.showDelayPicker();
                    }
                } else {
                    // Unchecking fully clears the delay: openDelay becomes 0, the field text is
                    // emptied and isAlarmOn becomes false.
                    Message message = this$0.oMessage;
                    message.openDelay = 0L;
                    ((TextInputEditText) this$0.getCachedView(R.id.createletter_delay)).setText("");
                    this$0.isAlarmOn = false;
                }
                // Runs on every change, including the skipped one, so the alarm display follows
                // the latest state.
                this$0.updateAlarmCheck();
                return;
            }
            default: {
                final HomeSettingActivity this$02 = (HomeSettingActivity) this.owner;
                final int noResult = HomeSettingActivity.NO_RESULT;
                // Checked maps to 1 and unchecked to 0.
                this$02.ddayMode = z ? 1 : 0;
                this$02.updateDdayWidgetUi();
                return;
            }
        }
    }
}
