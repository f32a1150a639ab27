// Minified name of RxJava 2's CompletablePeek as doOnComplete makes it (the source, the error consumer, the complete action); hands on to io.reactivex.internal.operators.completable.CompletablePeek.
package jf;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletablePeek;

public final class c_2 extends Completable {
    final CompletableSource source;
    final Consumer<? super Throwable> onError;
    final ef.a_2 onComplete;

    public c_2(CompletableSource source, Consumer<? super Throwable> onError, ef.a_2 onComplete) {
        this.source = source;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        new CompletablePeek(source, Functions.emptyConsumer(), onError, onComplete::run, Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe(observer);
    }
}
