// Minified name of RxJava 2's MaybeCreate; a_2 is its Emitter (b = onError, a = onComplete), handing on to io.reactivex.MaybeEmitter.
package lf;

import io.reactivex.MaybeEmitter;

public final class b_2 {
    private b_2() {
    }

    public static final class a_2<T> {
        final MaybeEmitter<T> emitter;

        public a_2(MaybeEmitter<T> emitter) {
            this.emitter = emitter;
        }

        /** onError */
        public void b(Throwable error) {
            emitter.onError(error);
        }

        /** onComplete */
        public void a() {
            emitter.onComplete();
        }
    }
}
