// Another name the files give data transport's SynchronizationGuard (see q7.b_2); ChatActionListener is its CriticalSection under the real method name execute.
package actions;

public interface ChatActions extends q7.b_2 {
    interface ChatActionListener extends q7.b_2.a_2 {
        Object execute();

        @Override
        default Object c() {
            return execute();
        }
    }
}
