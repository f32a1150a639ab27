// Stand-in: gRPC's Deadline under its minified name: the moment, on the ticker u, that lies the given nanoseconds after its creation.
package oe;

public final class q {
    public static final a_2 u = new a_2();

    final long deadlineNanos;

    public q(long nanos) {
        this.deadlineNanos = u.a() + nanos;
    }

    /** The Ticker: reads System.nanoTime(). */
    public static final class a_2 {
        public long a() {
            return System.nanoTime();
        }
    }
}
