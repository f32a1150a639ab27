package t;

/** R8's helpers for an unboxed enum, which is held as an int: its ordinal + 1, with 0 for null. */
public final class g_2 {
    /** equals: two values of one enum are equal when their ints are. */
    public static boolean b(int value, int other) {
        return value == other;
    }

    /** ordinal: a null value throws, as ordinal() on a null enum would. */
    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
