/*
 * Subclass of t7.c_2 whose five overridden callbacks, including the one taking a t7.j_2 error, all
 * have empty bodies.
 */
package app.callbacks;

// Ad listener that ignores every event
public final class NoOpPlayerListener extends t7.c_2
{
    public NoOpPlayerListener() {
    }

    @Override
    public final void c(t7.j_2 adError) {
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

    @Override
    public final void b() {
    }
}
