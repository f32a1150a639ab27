// Minified name of Kotlin's Lambda base class; extends kotlin.jvm.internal.Lambda.
package ig;

public abstract class i_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public i_2(int arity) {
        super(arity);
    }
}
