/*
 * No-op callback used as BuyProductDialog's default onResult. invoke casts its argument to Number,
 * ignores the value and returns Unit.a.
 */
package app.market.callback;

import hg.Function1;
import kotlin.jvm.internal.Lambda;
import xf.Unit;

public final class DefaultIntCallback extends Lambda implements Function1 {
    public static final DefaultIntCallback INSTANCE = new DefaultIntCallback();

    public DefaultIntCallback() {
        super(1);
    }

    @Override // hg.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.a;
    }
}
