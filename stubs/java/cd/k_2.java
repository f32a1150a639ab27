// Stand-in: Firestore's util.Listener under its minified name (a = onValue).
package cd;

public interface k_2<T> {
    void a(T value);
}
