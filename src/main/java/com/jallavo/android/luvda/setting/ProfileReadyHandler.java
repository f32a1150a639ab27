/*
 * When invoked with true, schedules event alarms for ProfileActivity through
 * MainActivity.Companion.addEventAlarms with the value 1; false leaves everything unchanged.
 */
package com.jallavo.android.luvda.setting;

import com.jallavo.android.luvda.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileReadyHandler extends Lambda implements Function1 {
    public final ProfileActivity activity;

    public ProfileReadyHandler(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // The result must be a non-null Boolean; unboxing null would throw.
        if ((Boolean) result) {
            MainActivity.Companion.addEventAlarms(activity, 1);
        }
        return Unit.INSTANCE;
    }
}
