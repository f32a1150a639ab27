// Stand-in: Firestore's util.Function under its minified name.
package cd;

public interface j_2<T, R> {
    R apply(T value);
}
