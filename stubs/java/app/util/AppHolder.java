// Stand-in: a copied library's Preconditions under the name the files give it (checkArgument with a formatted message).
package app.util;

public final class AppHolder {
    private AppHolder() {
    }

    public static void checkArgument(String format, boolean expression, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }
}
