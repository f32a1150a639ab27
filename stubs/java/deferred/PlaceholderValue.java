// Stand-in: the empty Deferred that Firebase's OptionalProvider starts with: no value ever becomes available through it.
package deferred;

public class PlaceholderValue implements DeferredValue {
    @Override
    public void whenAvailable(AvailabilityHandler handler) {
    }
}
