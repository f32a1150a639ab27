/*
 * Each ad callback overridden here has an empty body, so load results, failures included, are
 * ignored.
 */
package alarm;

import t7.AdListener;
import t7.LoadAdError;

public final class EmptyTabListener extends AdListener {
    @Override
    public final void b() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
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
