package f;

/** Another name the files give the runnables of f_2. */
public final class DelayedAction extends f_2 {
    public DelayedAction(int kind, Object target) {
        super(kind, target);
    }
}
