package alarm;

import android.widget.CompoundButton;


import app.model.Alarm;

import ig.Intrinsics;

/**
 * A single listener for several kinds; kind 0 takes an Alarm as its target, or the cast throws
 * ClassCastException.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final Object target;
    
    public CheckedChangeListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        switch (this.kind) {
            case 0: {
                final Alarm alarm = (Alarm) this.target;
                Intrinsics.checkNotNullParameter(alarm, "$oAlarm");
                // Kind 0 writes the checkbox state straight into the alarm, so the list itself
                // records which alarms are marked.
                alarm.isread = isChecked;
                return;
            }
            default: {
                // Any other kind was a newer Material's own Chip listener. The served Material 1.4
                // keeps the chip's listeners private and calls them itself, and no caller uses
                // this kind, so the change is not passed on here.
                return;
            }
        }
    }
}
