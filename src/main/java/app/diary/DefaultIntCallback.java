/*
 * Shared one-argument callback that reads its argument as a Number and does nothing else;
 * DisplayModeDialogFragment uses INSTANCE as its default mode handler.
 */
package app.diary;

public final class DefaultIntCallback extends ig.i_2 implements hg.l_2 {
    public static final DefaultIntCallback INSTANCE;

    static {
        INSTANCE = new DefaultIntCallback();
    }

    public DefaultIntCallback() {
        super(1);
    }

    @Override
    public final Object f(final Object o) {
        ((Number)o).intValue();
        return xf.e.a;
    }
}
