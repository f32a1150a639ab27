// Minified name of Kotlin's Function1 (invoke under the name f); a kotlin.jvm.functions.Function1 to the Kotlin files.
package hg;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R f(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return f(p1);
    }
}
