/*
 * Gives empty bodies to the five t7.c_2 methods it overrides, so AdBannerInitializer's listener
 * events do nothing.
 */
package app.obmetix.ui;

public final class NoOpAdListener extends t7.c_2 {
    @Override
    public void b() {
    }

    @Override
    public void c(t7.j_2 loadAdError) {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void s0() {
    }
}
