/*
 * Rebinds a letter list view holder to the given coupon message when invoked with true; false
 * leaves the view unchanged.
 */
package app.callbacks;

import app.model.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CouponSaveCallback extends Lambda implements Function1 {
    public final Message coupon;
    public final LetterListAdapter.LetterViewHolder callback;

    public CouponSaveCallback(LetterListAdapter.LetterViewHolder callback, Message coupon) {
        super(1);
        this.callback = callback;
        this.coupon = coupon;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing a null argument would throw NullPointerException, so callers must pass a real
        // Boolean.
        Boolean result = (Boolean)o;

        if (result) {
            callback.bind(coupon);
        }
        return Unit.INSTANCE;
    }
}
