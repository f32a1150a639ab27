// Another name the files give Firebase's Deferred.DeferredHandler (see od.a_2.a_3).
package deferred;

public interface AvailabilityHandler extends od.a_2.a_3 {
}
