// Second name of hg.p_2 (Kotlin's Function2); implementors override e or invoke, and either calls the other.
package hg;

public interface Function2<P1, P2, R> extends p_2<P1, P2, R> {
    @Override
    default R e(P1 p1, P2 p2) {
        return invoke(p1, p2);
    }
}
