/*
 * Ad listener that overrides five ad callbacks, including load failure, each with an empty body,
 * so ad events and load errors cause no action.
 */
package app.ui2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NoticeAdListener extends AdListener {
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
