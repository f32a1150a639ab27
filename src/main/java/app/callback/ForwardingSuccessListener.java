/*
 * Passes a success result straight to the stored hg.l_2 callback by calling its f method with the
 * same object. The kind selects among 26 switch branches, cases 0 to 24 plus the default, and
 * every one runs identical code. The kind therefore has no effect on the outcome. Each branch
 * makes the same ig.h_2.e call on the callback before forwarding.
 */
package app.callback;

/** Success listener that passes the result on to a callback. */
public final class ForwardingSuccessListener implements w9.f_2 {

    /**
     * Any int is accepted; values below 0 or above 24 reach the default branch, which behaves
     * exactly like the numbered ones.
     */
    public final int _kind;
    /**
     * Receives every result; the object is passed on as is, with no cast or type check here.
     */
    public final hg.l_2 callback;

    public ForwardingSuccessListener(hg.l_2 callback, int _kind) {
        this._kind = _kind;
        this.callback = callback;
    }

    @Override
    public final void d(Object object) {
        // Checked case by case, all branches read this.callback and call f(object), so a new kind
        // needs no new case.
        switch (this._kind) {
            case 0: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                // The result object goes to f unchanged, null included.
                callback.f(object);
                return;
            }
            case 1: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 2: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 3: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 4: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 5: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 6: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 7: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 8: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 9: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            // Cases 10 to 24 repeat the same two steps as case 0.
            case 10: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 11: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 12: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 13: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 14: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 15: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 16: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 17: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 18: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 19: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 20: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 21: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 22: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 23: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            case 24: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
            // Handles every kind not listed above with the same forwarding.
            default: {
                hg.l_2 callback = this.callback;
                ig.h_2.e(callback, "$tmp0");
                callback.f(object);
                return;
            }
        }
    }
}
