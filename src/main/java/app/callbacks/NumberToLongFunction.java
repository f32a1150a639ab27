/*
 * Implements ToLongFunction by passing each object to LastModifiedFunction.INSTANCE.f and
 * converting the result with Number.longValue(). A result that isn't a Number throws
 * ClassCastException.
 */
package app.callbacks;

import java.util.function.ToLongFunction;

public final class NumberToLongFunction implements ToLongFunction {
    public NumberToLongFunction() {
        final LastModifiedFunction functionRef = LastModifiedFunction.INSTANCE;
    }

    @Override
    public final long applyAsLong(Object obj) {
        return ((Number) LastModifiedFunction.INSTANCE.f(obj)).longValue();
    }
}
