/*
 * Overrides five methods of t7.c_2 with empty bodies, so calls to them do nothing.
 */
package app.ui2;

public class NoOpCallbackB extends t7.c_2 {
    @Override
    public final void f() {}

    @Override
    public final void b() {}

    @Override
    public final void e() {}

    @Override
    public final void s0() {}

    @Override
    public final void c(t7.j_2 error) {}
}
