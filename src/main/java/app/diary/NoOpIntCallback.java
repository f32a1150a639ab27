/*
 * Function taking an Integer that does nothing and returns Unit; the shared INSTANCE serves as a
 * default callback, for example NewDiaryDialog.listener.
 */
package app.diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    public NoOpIntCallback() {
        super(1);
    }

    public final void invoke(int value) {
    }

    @Override
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }
}
