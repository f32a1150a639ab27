// Stand-in: data transport's SynchronizationGuard under its minified name (c = runCriticalSection); a_2 is its CriticalSection.
package q7;

public interface b_2 {
    /** runCriticalSection */
    Object c(a_2 criticalSection);

    interface a_2 {
        /** execute */
        Object c();
    }
}
