/*
 * DateSavedCallback hands this callback to deleteEventsByType. Its argument is cast to Boolean, so
 * a null or non-Boolean argument fails before either check.
 */
package app.ui2;

import com.jallavo.android.luvda.main.MainActivity;

import hg.Function1;
import kotlin.jvm.internal.Lambda;
import xf.Unit;

/**
 * Re-adds type-2 event alarms only when owner.isAdded() holds and the result is true.
 */
public final class ReviewPromptCallback extends Lambda implements Function1 {
    public final SettingFragment owner;

    public ReviewPromptCallback(SettingFragment settingFragment) {
        super(1);
        this.owner = settingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean bool = (Boolean) obj;
        // The isAdded check comes first because requireContext needs the fragment to be attached.
        if (owner.isAdded()) {
            if (bool) {
                MainActivity.Companion companion = MainActivity.Companion;
                MainActivity.Companion.addEventAlarms(owner.requireContext(), 2);
            }
        }
        return Unit.a;
    }
}
