// Stand-in: the Function interface (apply) that In-App Messaging's internals use, under its minified name.
package ef;

public interface c_2<T, R> {
    R apply(T value) throws Exception;
}
