/*
 * Receives a failure exception and reports it to a stored callback as a fixed value instead of
 * forwarding the exception: an empty string for kind 0, Boolean.FALSE for every other kind.
 */
package app.callback3;

import hg.l_2;

import ig.h_2;

public final class FailureCallback implements w9.e {
    /** Selects which variant of the callback this instance runs. */
    public final int kind;
    public final l_2 callback;

    public FailureCallback(l_2 function, int i) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void e(Exception exc) {
        switch (kind) {
            case 0: {
                l_2 function = callback;
                h_2.e(exc, "it");
                // Kind 0 tolerates a null callback and then does nothing; the default branch has
                // no such test.
                if (function != null) {
                    function.f("");
                    return;
                }
                return;
            }
            default: {
                l_2 function = callback;
                h_2.e(function, "$completed");
                h_2.e(exc, "it");
                function.f(Boolean.FALSE);
                return;
            }
        }
    }
}
