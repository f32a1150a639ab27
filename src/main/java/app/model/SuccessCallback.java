package app.model;

import app.mood.SendMoodResultHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a SendMoodResultHandler to a one-argument function. It ignores its argument and always
 * reports true, skipping a null handler.
 */
public final class SuccessCallback extends Lambda implements hg.Function1 {
	public final Function1<Boolean, Unit> callback;

	public SuccessCallback(SendMoodResultHandler handler) {
		super(1);
		callback = handler;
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
