// Stand-in: In-App Messaging's step that logs a fetched campaign response (a doOnSuccess consumer), under the name the files use; this plain stand-in logs nothing.
package app.consumers;

import io.reactivex.functions.Consumer;

public final class PeekConsumer implements Consumer<Object> {
    @Override
    public void accept(Object response) {
    }
}
