package alarm;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.model.Alarm;

import ig.Intrinsics;

/**
 * A single listener serves two kinds of target. The target's type must match the kind, or the cast
 * throws ClassCastException.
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
                // Any other kind expects a Chip. The listener held in chip.A is handled before the
                // one in chip.z, and either of them may be null.
                final Chip chip = (Chip) this.target;
                final oa.h_2.a_2<Chip> internalListener = chip.A;
                if (internalListener != null) {
                    final oa.a_2 groupListener = (oa.a_2) internalListener;
                    if (isChecked) {
                        if (groupListener.a.a(chip)) {
                            groupListener.a.d();
                        }
                    }
                    else {
                        final oa.b_2 group = groupListener.a;
                        if (group.e(chip, group.e)) {
                            groupListener.a.d();
                        }
                    }
                }
                final CompoundButton.OnCheckedChangeListener userListener = chip.z;
                if (userListener != null) {
                    userListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
