// Second name of xf.e (kotlin.Unit): a holder whose fields a and INSTANCE are kotlin.Unit.INSTANCE.
package xf;

public class Unit extends e {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
