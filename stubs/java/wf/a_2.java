// Stand-in: javax.inject.Provider under its minified name.
package wf;

public interface a_2<T> {
    T get();
}
