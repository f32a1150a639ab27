// Minified name of RxJava's internal.functions.Functions (d = the empty consumer); hands on to it.
package gf;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class a_2 {
    public static final Consumer<Object> d = Functions.emptyConsumer();
}
