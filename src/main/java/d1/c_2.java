package d1;

import android.os.Bundle;

/**
 * Lambdas of the copied Crashlytics code in one class; kind picks the branch and target is the
 * object it acts on.
 * - 14: the analytics event logger of the "clx" origin: an event goes to the AnalyticsConnector.
 */
public final class c_2 {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** logEvent(name, params) */
    public final void logEvent(String name, Bundle params) {
        ((pb.a_2) this.target).logEvent("clx", name, params);
    }
}
