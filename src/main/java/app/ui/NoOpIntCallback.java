package app.ui;

import hg.l_2;
import ig.i_2;
import xf.e;

// Default profile dialog callback that ignores the chosen option.
public final class NoOpIntCallback extends i_2 implements l_2 {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    public NoOpIntCallback() {
        super(1);
    }

    @Override
    public final Object f(Object obj) {
        ((Number) obj).intValue();
        return e.a;
    }
}
