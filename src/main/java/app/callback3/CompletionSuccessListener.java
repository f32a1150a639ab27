package app.callback3;

/**
 * Success listener of a storage download: the result goes on to the callback unchanged (kind 0,
 * the only one in use).
 */
public final class CompletionSuccessListener implements w9.f_2 {
    public final hg.l_2 callback;
    public final int kind;

    public CompletionSuccessListener(hg.l_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void d(Object result) {
        callback.f(result);
    }
}
