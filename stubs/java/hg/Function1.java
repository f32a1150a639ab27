// Second name of hg.l_2 (Kotlin's Function1); implementors override f or invoke, and either calls the other.
package hg;

public interface Function1<P1, R> extends l_2<P1, R> {
    @Override
    default R f(P1 p1) {
        return invoke(p1);
    }
}
