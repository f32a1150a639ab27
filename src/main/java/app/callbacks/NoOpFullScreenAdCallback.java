/*
 * Provides a t7.c_2 whose five overridden callbacks, including c with its load error, have empty
 * bodies, so using it in place of a real listener turns each of those events into a no-op.
 */
package app.callbacks;

// Ad listener that ignores every event.
    public final class NoOpFullScreenAdCallback extends t7.c_2 {
        @Override
        public final void c(t7.j_2 loadAdError) {
        }

        @Override
        public final void b() {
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
