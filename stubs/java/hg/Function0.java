// Second name of hg.a_2 (Kotlin's Function0); implementors override g or invoke, and either calls the other.
package hg;

public interface Function0<R> extends a_2<R> {
    @Override
    default R g() {
        return invoke();
    }
}
