/*
 * Ad listener whose five callback overrides all have empty bodies, so ad events reported to it
 * cause no action.
 */
package app.mood;

import t7.AdListener;
import t7.LoadAdError;

public final class HomeAdListener extends AdListener {
    @Override
    public final void f() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void c(t7.j_2 loadAdError) {
    }

    @Override
    public final void s0() {
    }
}
