/*
 * A two-argument callback that ignores both arguments and returns Unit. Its shared INSTANCE is the
 * starting value of DiaryFilterDialog's onDateSelected.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultDateCallback extends Lambda implements Function2 {
    public static final DefaultDateCallback INSTANCE = new DefaultDateCallback();

    public DefaultDateCallback() {
        super(2);
    }

    @Override
    public final Object invoke(Object selectedTab, Object date) {
        return Unit.INSTANCE;
    }

}
