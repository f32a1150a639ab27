package androidx.appcompat.widget;

/**
 * Outlined steps of the model classes' hashCode: each adds a field's hash to the running hash and
 * multiplies by the factor (31) for the next field.
 */
public final class i_2 {
    private i_2() {
    }

    /** (hash + value.hashCode()) * factor for a long field */
    public static int c(long value, int hash, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + value.hashCode()) * factor for a String field */
    public static int d(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
