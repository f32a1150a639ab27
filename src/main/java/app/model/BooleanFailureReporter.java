/*
 * Turns an exception received through the e(Exception) override into Boolean.FALSE for a stored
 * one-argument callback; the exception itself is only passed to the parameter check and is never
 * forwarded. The constructor fixes both the callback and a branch index, and the index alone
 * decides whether a null callback is skipped or sent to the check.
 */
package app.model;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import w9.e;

/**
 * Reports {@code false} to the callback when a task fails.
 */
public final class BooleanFailureReporter implements e {
    /**
     * Read on every call: 0, 1 and 2 skip a null callback, while any other value, such as 3 or -1,
     * falls to default.
     */
    public final int index;
    /**
     * May be null only when index is 0, 1 or 2; otherwise the default branch calls it without a
     * guard.
     */
    public final Function1 continuation;

    public BooleanFailureReporter(Function1 continuation, int index) {
        this.index = index;
        this.continuation = continuation;
    }

    @Override
    public final void e(Exception exception) {
        switch (this.index) {
            case 0: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(exception, "it");
                // With index 0 and a null continuation, the method returns and nothing is called.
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
                // The default branch has no null guard: the callback goes to the check labelled
                // $completed and is then invoked directly.
                Intrinsics.checkNotNullParameter(callback, "$completed");
                Intrinsics.checkNotNullParameter(exception, "it");
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
