// Stand-in: R8's enum-unboxing helper under its minified name; an unboxed enum value is its ordinal + 1 (0 for null), and c gives the ordinal.
package t;

public final class g_2 {
    /** ordinal of an unboxed enum value */
    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
