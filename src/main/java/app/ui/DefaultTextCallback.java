/*
 * A one-argument callback that ignores its argument and returns Unit. Its shared INSTANCE is the
 * starting value of InputDialog's onTextConfirmed.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultTextCallback extends Lambda implements Function1 {
    public static final DefaultTextCallback INSTANCE = new DefaultTextCallback();

    @Override
    public final Object invoke(Object text) {
        return Unit.INSTANCE;
    }

    public DefaultTextCallback() {
        super(1);
    }
}
