/*
 * Listener of type t7.c_2 whose five overridden callbacks all have empty bodies.
 */
package app.callbacks;

public final class NoOpListenerStub extends t7.c_2 {
    @Override
    public final void c(t7.j_2 loadAdError) {}
    @Override
    public final void s0() {}
    @Override
    public final void e() {}
    @Override
    public final void b() {}
    @Override
    public final void f() {}
}
