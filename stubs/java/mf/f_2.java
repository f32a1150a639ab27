// Minified name of RxJava 2's FlowableFromIterable; hands on to Flowable.fromIterable.
package mf;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

public final class f_2<T> extends Flowable<T> {
    final Iterable<? extends T> source;

    public f_2(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        Flowable.<T>fromIterable(source).subscribe(subscriber);
    }
}
