// Another name the files give data transport's SQLiteEventStore (see p7.v_2): setTag is its recordLogEventDropped, Listener its Function.
package adapters;

public abstract class TagAdapter extends p7.v_2 {
    /** recordLogEventDropped */
    public final void setTag(long count, l7.c_2.a_2 reason, String logSource) {
        t(count, reason, logSource);
    }

    public interface Listener extends p7.v_2.a_2 {
    }
}
