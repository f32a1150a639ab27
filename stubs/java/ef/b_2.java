// Stand-in: the Consumer interface (accept) that In-App Messaging's internals use, under its minified name.
package ef;

public interface b_2<T> {
    void accept(T value) throws Exception;
}
