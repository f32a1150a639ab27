// Stand-in: data transport's SynchronizationGuard under its minified name; a_2 is its CriticalSection.
package q7;

public interface b_2 {
    interface a_2 {
        /** execute */
        Object c();
    }
}
