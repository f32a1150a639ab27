/*
 * Receives ad events and ignores them, because each of the five overridden callbacks has an empty
 * body.
 */
package app.collection.ui;

import t7.AdListener;

public final class EmptyAdListener extends AdListener {
    @Override
    public final void b() {
    }

    @Override
    public final void c(t7.j_2 loadAdError) {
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
