/*
 * Subclass of t7.c_2 whose five overrides all have empty bodies, so calls to them have no effect.
 */
package app.bucketlist;

/** Listener that ignores every callback. */
public final class EmptySyncCallback extends t7.c_2 {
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
