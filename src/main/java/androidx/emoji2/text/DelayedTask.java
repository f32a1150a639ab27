package androidx.emoji2.text;

/** Another name the files give the runnables of m_2. */
public final class DelayedTask extends m_2 {
    public DelayedTask(int kind, Object target) {
        super(kind, target);
    }
}
