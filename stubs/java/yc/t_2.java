// Stand-in: Firestore's model.SnapshotVersion under its minified name (a read or write time).
package yc;

public final class t_2 implements Comparable<t_2> {
    public static final t_2 NONE = new t_2(0L);

    public final long micros;

    public t_2(long micros) {
        this.micros = micros;
    }

    @Override
    public int compareTo(t_2 o) {
        return Long.compare(micros, o.micros);
    }
}
