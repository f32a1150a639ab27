/*
 * Counts calls to c in an IntRef shared with its creator, and a resets the count to 0. Once the
 * count passes 4, c stops the handle it receives. b and d do nothing.
 */
package app.callbacks;

import kotlin.jvm.internal.Ref;

public final class RetryCounterListener implements f6.b_2 {

    public final Ref.IntRef counter;

    public RetryCounterListener(Ref.IntRef intRef) {
        this.counter = intRef;
    }

    @Override
    public final void a() {
        this.counter.element = 0;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(f6.a_2 handle) {
        Ref.IntRef intRef = this.counter;
        int count = intRef.element + 1;
        intRef.element = count;
        // Starting from 0, the fifth call to c makes the count 5 and stops the handle, and every
        // later call stops it again until a resets the count. A null handle is only counted.
        boolean limitReached = count > 4;
        if (limitReached && handle != null) {
            handle.stop();
        }
    }

    @Override
    public final void d() {
    }
}
