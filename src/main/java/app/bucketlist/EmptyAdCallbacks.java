/*
 * A subclass of t7.c_2 whose five overridden callbacks are all empty. BucketListAdsLoader sets it
 * as the AdView's listener.
 */
package app.bucketlist;

public final class EmptyAdCallbacks extends t7.c_2 {

    @Override
    public final void b() {

    }

    @Override
    public final void c(t7.j_2 error) {

    }

    @Override
    public final void e() {

    }

    @Override
    public final void f() {

    }

    @Override
    public final void s0() {

    }
}
