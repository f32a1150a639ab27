package app.callback3;

/**
 * Failure listener of a storage download: the callback gets -1, as on a failed set-up (kind 0,
 * the only one in use).
 */
public final class CompletionFailureListener implements w9.e {
    public final hg.l_2 callback;
    public final int kind;

    public CompletionFailureListener(hg.l_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void e(Exception exception) {
        callback.f(-1);
    }
}
