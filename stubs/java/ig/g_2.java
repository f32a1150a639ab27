// Minified name of Kotlin's FunctionReferenceImpl for one-argument function references; extends kotlin.jvm.internal.FunctionReferenceImpl.
package ig;

public class g_2 extends kotlin.jvm.internal.FunctionReferenceImpl {
    public g_2(Class owner, String name, String signature, int flags) {
        super(1, owner, name, signature, flags);
    }
}
