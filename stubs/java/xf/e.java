// Minified name of kotlin.Unit: a holder whose field a is kotlin.Unit.INSTANCE.
package xf;

public class e {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
