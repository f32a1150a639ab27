// Stand-in: the Predicate interface (test) that In-App Messaging's internals use, under its minified name.
package ef;

public interface d_2<T> {
    boolean test(T value) throws Exception;
}
