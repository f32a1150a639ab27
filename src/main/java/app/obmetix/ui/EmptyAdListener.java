/*
 * Each of the five overridden callbacks has an empty body, so these ad events do nothing.
 */
package app.obmetix.ui;

public final class EmptyAdListener extends t7.c_2 {

    @Override
    public void b() { }

    @Override
    public void c(t7.j_2 error) { }

    @Override
    public void e() { }

    @Override
    public void f() { }

    @Override
    public void s0() { }
}
