// Stand-in: the dagger Factory that data transport uses, under its minified name.
package j7;

public interface a_2<T> extends wf.a_2<T> {
}
