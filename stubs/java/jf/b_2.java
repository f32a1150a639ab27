// Minified name of RxJava 2's CompletableFromAction; hands on to io.reactivex.internal.operators.completable.CompletableFromAction.
package jf;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class b_2 extends Completable {
    final ef.a_2 action;

    public b_2(ef.a_2 action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        new CompletableFromAction(action::run).subscribe(observer);
    }
}
