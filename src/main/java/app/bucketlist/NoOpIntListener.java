/*
 * Shared one-argument function that ignores its integer argument and returns Unit; it is the
 * dialog's default selection callback.
 */
package app.bucketlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntListener extends Lambda implements Function1 {
    public static final NoOpIntListener INSTANCE;

    static {
        INSTANCE = new NoOpIntListener();
    }


    public NoOpIntListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        ((Number)object).intValue();

        // The cast above still runs, so a null or non-Number argument throws.
        return Unit.INSTANCE;
    }
}
