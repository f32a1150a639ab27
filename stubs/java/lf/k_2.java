// Minified name of RxJava 2's MaybeMap (the source and its mapper); hands on to Maybe.map.
package lf;

import io.reactivex.MaybeObserver;

public final class k_2<T, R> extends ze.h_2<R> {
    final ze.h_2<T> source;
    final ef.c_2<? super T, ? extends R> mapper;

    public k_2(ze.h_2<T> source, ef.c_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        source.<R>map(mapper::apply).subscribe(observer);
    }
}
