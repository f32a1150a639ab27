/*
 * Listener whose five overridden callbacks all have empty bodies, so each event it receives is
 * ignored.
 */
package app.callbacks;

public final class SilentAdListener extends t7.c_2 {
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
