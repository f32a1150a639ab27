/*
 * Extends c_2 and gives all five of its overridden callbacks empty bodies, so every event it
 * receives is ignored.
 */
package app.collection.ui;

import t7.c_2;
import t7.j_2;

public final class NoOpAdListener extends c_2 {
    @Override
    public final void f() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(j_2 error) {
    }

    @Override
    public final void s0() {
    }
}
