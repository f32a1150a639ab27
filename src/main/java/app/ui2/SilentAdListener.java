/*
 * Same empty overrides as QuietAdListener; ThemeAdLoader attaches this one to its view.
 */
package app.ui2;

public final class SilentAdListener extends t7.c_2 {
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
