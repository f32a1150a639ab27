// Minified name of Kotlin's Function0 (invoke under the name g); a kotlin.jvm.functions.Function0 to the Kotlin files.
package hg;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R g();

    @Override
    default R invoke() {
        return g();
    }
}
