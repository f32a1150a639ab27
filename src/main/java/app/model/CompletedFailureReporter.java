/*
 * Gives a stored callback Boolean.FALSE when e(Exception) runs, with branching identical to
 * BooleanFailureReporter in this package. Branches 0, 1 and 2 tolerate a null callback by doing
 * nothing. Every other index runs the null check on the callback under the label $completed and
 * invokes it unconditionally.
 */
package app.model;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import w9.e;

/**
 * Reports {@code false} to the callback when a task fails.
 */
public final class CompletedFailureReporter implements e {
    /**
     * Fixed at construction; only 0, 1 and 2 get the null-tolerant path, and any other int takes
     * default.
     */
    public final int index;
    /**
     * Only ever receives FALSE, never the exception.
     */
    public final Function1 continuation;

    public CompletedFailureReporter(Function1 continuation, int index) {
        this.index = index;
        this.continuation = continuation;
    }

    @Override
    public final void e(Exception exception) {
        switch (this.index) {
            case 0: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(exception, "it");
                // For index 1 with a null continuation, this test fails and the method returns
                // silently.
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
            case 2: {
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
                // Here, unlike cases 0 to 2, a null callback is handed to the check rather than
                // skipped.
                Intrinsics.checkNotNullParameter(callback, "$completed");
                Intrinsics.checkNotNullParameter(exception, "it");
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
