// Stand-in: AdMob's bundled Preconditions under the name the files give it (requireInstance = checkNotNull with the type named).
package app.bridge;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T requireInstance(T value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getName() + " must be set");
        }
        return value;
    }
}
