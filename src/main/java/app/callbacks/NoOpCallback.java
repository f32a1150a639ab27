/*
 * Overrides five t7.c_2 methods with empty bodies, so those calls, including c with its t7.j_2
 * argument, do nothing.
 */
package app.callbacks;

public final class NoOpCallback extends t7.c_2 {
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
