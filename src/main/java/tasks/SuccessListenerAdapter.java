package tasks;

import kotlin.jvm.functions.Function1;

/** Hands a task's success result on to a Kotlin function; kind tells the call sites apart. */
public final class SuccessListenerAdapter implements w9.f_2 {
    public final Function1 callback;
    public final int kind;

    public SuccessListenerAdapter(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void d(Object result) {
        this.callback.invoke(result);
    }
}
