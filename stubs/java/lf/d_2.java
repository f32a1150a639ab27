// Minified name of RxJava 2's MaybeFilter (the source and its predicate); hands on to Maybe.filter.
package lf;

import io.reactivex.MaybeObserver;

public final class d_2<T> extends ze.h_2<T> {
    final ze.h_2<T> source;
    final ef.d_2<? super T> predicate;

    public d_2(ze.h_2<T> source, ef.d_2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.filter(predicate::test).subscribe(observer);
    }
}
