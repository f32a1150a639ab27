package alarm;

/**
 * Task steps in one class; kind picks the branch and target is the object it acts on.
 * - 10: FirebaseFunctions' call: the step after the provider check gives the call's context,
 *   which is empty here, as the stand-in needs no token.
 */
public final class TaskContinuation implements w9.a_2 {
    public final int kind;
    public final Object target;

    public TaskContinuation(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object h(w9.i_2 task) {
        return w9.l_2.e(null);
    }
}
