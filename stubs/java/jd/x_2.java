// Stand-in: In-App Messaging's logging of a failed service fetch (a doOnError consumer), under its minified name; this plain stand-in logs nothing.
package jd;

import io.reactivex.functions.Consumer;

public final class x_2 implements Consumer<Throwable> {
    final int kind;

    public x_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
    }
}
