/*
 * Turns a failure exception into a fixed result for a stored callback, so callers receive a plain
 * value rather than the exception. Kind 0 delivers the integer 0, kind 4 delivers null, and kinds
 * 1 to 3 and all others deliver Boolean.FALSE. In every branch a null callback means the failure
 * is dropped silently.
 */
package app.callback3;

import app.ui.AlarmDialogFragment;

import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import hg.l_2;

import ig.h_2;

import java.util.Date;

public final class FailureDispatcher implements w9.e {
    /** Selects which variant of the callback this instance runs. */
    public final int kind;
    /**
     * May be null; each branch checks it before calling.
     */
    public final l_2 callback;

    public FailureDispatcher(l_2 function, int i) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void e(Exception exc) {
        switch (kind) {
            case 0: {
                l_2 function = callback;
                h_2.e(exc, "it");
                if (function != null) {
                    // The literal 0 is autoboxed to Integer, so this callback receives an Integer,
                    // not a Boolean like most other kinds.
                    function.f(0);
                    return;
                }
                return;
            }
            case 1: {
                l_2 function = callback;
                h_2.e(exc, "it");
                if (function != null) {
                    function.f(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 2: {
                l_2 function = callback;
                h_2.e(exc, "it");
                if (function != null) {
                    function.f(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 3: {
                l_2 function = callback;
                h_2.e(exc, "it");
                if (function != null) {
                    function.f(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 4: {
                l_2 function = callback;
                Date date = AlarmDialogFragment.EPOCH;
                h_2.e(exc, "it");
                if (function != null) {
                    // Kind 4 alone passes null, so its callback must accept a missing value.
                    function.f(null);
                    return;
                }
                return;
            }
            default: {
                // Any kind other than 0 to 4, negative values included, ends here with
                // Boolean.FALSE.
                l_2 function = callback;
                int i = ViewCollectionActivity.VIEW_MODE_VIEW;
                h_2.e(exc, "it");
                if (function != null) {
                    function.f(Boolean.FALSE);
                    return;
                }
                return;
            }
        }
    }
}
