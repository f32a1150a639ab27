// Stand-in: Firebase's inject.Deferred under its minified name; a_3 is its DeferredHandler.
package od;

public interface a_2 {
    interface a_3 {
        /** handle: the value's provider is available. */
        void c(b_2 provider);
    }
}
