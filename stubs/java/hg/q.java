// Minified name of Kotlin's Function3 (invoke under the name c, taking Objects as its implementors do); a kotlin.jvm.functions.Function3 to the Kotlin files.
package hg;

public interface q<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    R c(Object p1, Object p2, Object p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return c(p1, p2, p3);
    }
}
