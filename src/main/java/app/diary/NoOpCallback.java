/*
 * Subclass of t7.c_2 whose overrides all have empty bodies, so every call here, including c with
 * its loadAdError, is ignored.
 */
package app.diary;

public final class NoOpCallback extends t7.c_2 {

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
