/*
 * Overrides five methods of t7.c_2 with empty bodies, so an instance ignores each of those calls.
 */
package app.callbacks;

public final class EmptyCallback
        extends t7.c_2
{
    @Override
    public final void b() {}
    
    @Override
    public final void c(t7.j_2 p0) {}
    
    @Override
    public final void e() {}
    
    @Override
    public final void f() {}
    
    @Override
    public final void s0() {}
}
