// Stand-in: Firebase's Timestamp under its minified name (seconds and nanoseconds since the epoch).
package lb;

import java.util.Date;

public class j_2 implements Comparable<j_2> {
    public final long a;
    public final int b;

    /**
     * Unlike Firebase's Timestamp, which throws IllegalArgumentException for out-of-range seconds
     * or nanoseconds, this stub checks nothing.
     */
    public j_2(long seconds, int nanoseconds) {
        this.a = seconds;
        this.b = nanoseconds;
    }

    public j_2(Date date) {
        long millis = date.getTime();
        long seconds = Math.floorDiv(millis, 1000L);
        this.a = seconds;
        this.b = (int) (millis - seconds * 1000L) * 1000000;
    }

    public Date toDate() {
        return new Date(a * 1000L + b / 1000000);
    }

    @Override
    public int compareTo(j_2 other) {
        return a != other.a ? Long.compare(a, other.a) : Integer.compare(b, other.b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && compareTo((j_2) o) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a) * 31 + b;
    }
}
