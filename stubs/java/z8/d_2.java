// Minified name of Play Services' DefaultClock; hands on to com.google.android.gms.common.util.DefaultClock.
package z8;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class d_2 implements Clock {
    private final Clock clock = DefaultClock.getInstance();

    @Override
    public long currentThreadTimeMillis() {
        return clock.currentThreadTimeMillis();
    }

    @Override
    public long currentTimeMillis() {
        return clock.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return clock.elapsedRealtime();
    }

    @Override
    public long nanoTime() {
        return clock.nanoTime();
    }
}
