// Stand-in: Firebase's Timestamp under its minified name (seconds and nanoseconds of a Date).
package lb;

import java.util.Date;

public final class j_2 {
    public final long seconds;
    public final int nanoseconds;

    public j_2(Date date) {
        long ms = date.getTime();
        this.seconds = Math.floorDiv(ms, 1000L);
        this.nanoseconds = (int) Math.floorMod(ms, 1000L) * 1000000;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1000000);
    }
}
