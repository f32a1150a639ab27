// Stand-in: FirebaseApp under its minified name: the one default app, its context (a), its options (c) and its components (b).
package lb;

import java.util.HashMap;
import java.util.Map;

public class e {
    private static e instance;

    /** applicationContext: this stand-in is made without one, so it stays null. */
    public android.content.Context a;

    /** options */
    public final h_2 c = new h_2("1:000000000000:android:0000000000000000", "demo-project");
    private final Map<Class<?>, Object> components = new HashMap<>();

    protected e() {
    }

    /** getInstance */
    public static synchronized e d() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** checkNotDeleted: this app is never deleted. */
    public void a() {
    }

    /** get(component class): the components the files ask for. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == dd.i_2.class) {
            component = new dd.i_2(this);
            components.put(type, component);
        }
        return (T) component;
    }
}
