// Minified name of RxJava 2's MaybePeek as doOnSuccess and doOnError make it (the source, the success and the error consumer); hands on to them.
package lf;

import io.reactivex.MaybeObserver;
import io.reactivex.functions.Consumer;

public final class n_2<T> extends ze.h_2<T> {
    final ze.h_2<T> source;
    final Consumer<? super T> onSuccess;
    final Consumer<? super Throwable> onError;

    public n_2(ze.h_2<T> source, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.doOnSuccess(onSuccess).doOnError(onError).subscribe(observer);
    }
}
