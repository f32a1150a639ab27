/*
 * Wraps an optional boolean callback as a one-argument function. The received object is cast to
 * yd.b_2.a_2 and not otherwise read, and the wrapped callback gets true.
 */
package app.ui2;

import kotlin.jvm.internal.Lambda;

import hg.Function1;

import kotlin.Unit;

public final class DownloadSuccessCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;

    public DownloadSuccessCallback(Function1<? super Boolean, Unit> function1) {
        super(1);
        callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object f(Object obj) {
        yd.b_2.a_2 snapshot = (yd.b_2.a_2) obj;
        Function1<Boolean, Unit> function1 = callback;
        // The callback may be null; the call then only returns Unit.INSTANCE.
        if (function1 != null) {
            function1.f(true);
        }
        return Unit.INSTANCE;
    }
}
