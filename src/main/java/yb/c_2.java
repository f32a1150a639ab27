package yb;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

/**
 * The analytics event logger that Crashlytics puts in front of the "clx" logger (d1.c_2 kind 14):
 * events are handed on to it.
 */
public final class c_2 implements a_2 {
    public final d1.c_2 logger;
    public final TimeUnit timeUnit;

    public c_2(d1.c_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    /** logEvent(name, params) */
    public final void logEvent(String name, Bundle params) {
        this.logger.logEvent(name, params);
    }

    /** The crash event ("_ae") that Crashlytics logs through this logger. */
    @Override
    public final void i(Bundle params) {
        logEvent("_ae", params);
    }
}
