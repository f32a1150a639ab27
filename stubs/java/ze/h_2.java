// Minified name of RxJava 2's Maybe (b = just, f = switchIfEmpty, d = onErrorResumeNext); hands on to io.reactivex.Maybe.
package ze;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public abstract class h_2<T> extends Maybe<T> {
    /** just */
    public static <T> h_2<T> b(T item) {
        return of(Maybe.just(item));
    }

    /** switchIfEmpty */
    @SuppressWarnings("unchecked")
    public final h_2<T> f(MaybeSource<?> other) {
        return of(switchIfEmpty((MaybeSource<? extends T>) other));
    }

    /** onErrorResumeNext */
    @SuppressWarnings("unchecked")
    public final h_2<T> d(MaybeSource<?> next) {
        return of(onErrorResumeNext((MaybeSource<? extends T>) next));
    }

    static <T> h_2<T> of(Maybe<T> maybe) {
        return new h_2<T>() {
            @Override
            protected void subscribeActual(MaybeObserver<? super T> observer) {
                maybe.subscribe(observer);
            }
        };
    }
}
