// Stand-in: In-App Messaging's stream manager step that puts a fetched response into the campaign cache (a doOnSuccess consumer), under its minified name; this plain stand-in caches nothing.
package jd;

import io.reactivex.functions.Consumer;

public final class y_2 implements Consumer<Object> {
    final a0_2 manager;

    public y_2(a0_2 manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object response) {
    }
}
