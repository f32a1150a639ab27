// Minified name of RxJava 2's MaybeEmpty (r = its instance); hands on to io.reactivex.internal.operators.maybe.MaybeEmpty.
package lf;

import io.reactivex.MaybeObserver;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class c_2 extends ze.h_2<Object> {
    public static final c_2 r = new c_2();

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        MaybeEmpty.INSTANCE.subscribe(observer);
    }
}
