// Stand-in: Firebase's OptionalProvider (a Deferred that starts empty) under the name the files give it.
package providers;

import java.util.ArrayList;
import java.util.List;

public class LazyDeferred {
    public volatile deferred.DeferredValue delegate = new deferred.PlaceholderValue();
    public final List<deferred.AvailabilityHandler> pendingHandlers = new ArrayList<>();
}
