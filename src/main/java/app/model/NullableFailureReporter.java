/*
 * Maps a failure exception to Boolean.FALSE for an optional callback. The index picks a branch,
 * but branches 0, 1 and default have identical bodies, so every index behaves the same. Unlike the
 * default branch of BooleanFailureReporter, a null continuation is always skipped here.
 */
package app.model;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import w9.e;

/**
 * Reports {@code false} to the callback, if any, when a task fails.
 */
public final class NullableFailureReporter implements e {
    /**
     * Accepts any int; values other than 0 and 1 take default, which does the same work.
     */
    public final int index;
    public final Function1 continuation;

    public NullableFailureReporter(Function1 continuation, int index) {
        this.index = index;
        this.continuation = continuation;
    }

    @Override
    public final void e(Exception exception) {
        switch (this.index) {
            case 0: {
                Function1 callback = this.continuation;
                // The exception is checked but not passed on; the callback only ever receives
                // FALSE.
                Intrinsics.checkNotNullParameter(exception, "it");
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 1: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(exception, "it");
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            }
            default: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(exception, "it");
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            }
        }
    }
}
