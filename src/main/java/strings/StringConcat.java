package strings;

/** R8 outline of a three-part string concatenation. */
public final class StringConcat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
