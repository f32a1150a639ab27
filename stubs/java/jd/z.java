// Stand-in: In-App Messaging's analytics events manager step that takes the contextual triggers of a fetched response (a doOnSuccess consumer), under its minified name; this plain stand-in keeps none.
package jd;

import io.reactivex.functions.Consumer;

public final class z implements Consumer<Object> {
    final Object eventsManager;

    public z(Object eventsManager) {
        this.eventsManager = eventsManager;
    }

    @Override
    public void accept(Object response) {
    }
}
