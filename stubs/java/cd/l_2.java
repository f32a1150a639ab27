// Stand-in: Firestore's util.Supplier under its minified name.
package cd;

public interface l_2<T> {
    T get();
}
