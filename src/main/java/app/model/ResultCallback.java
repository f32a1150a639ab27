/*
 * Adapts a Boolean callback into a one-argument function that ignores its argument and reports
 * true, skipping a null callback.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultCallback extends Lambda implements hg.Function1 {
	public final Function1<Boolean, Unit> callback;

	public ResultCallback(Function1<? super Boolean, Unit> function1) {
		super(1);
		callback = (Function1<Boolean, Unit>) function1;
	}

	@Override
	public final Object invoke(Object obj) {
		Function1<Boolean, Unit> function1 = callback;
		if (function1 != null) {
			function1.invoke(true);
		}
		return Unit.INSTANCE;
	}
}
