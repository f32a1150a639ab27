// Another name the files give Firebase's inject.Deferred (see od.a_2), with its whenAvailable.
package deferred;

public interface DeferredValue extends od.a_2 {
    void whenAvailable(AvailabilityHandler handler);
}
