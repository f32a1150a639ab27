/*
 * Turns a failed operation into a fallback value for a one-argument callback. The exception is
 * never passed on: kind 0 sends the integer 0, kind 5 sends null, and every other kind sends
 * false.
 */
package app.callback3;

import app.callbacks.ChattingFragment;
import app.ui2.FontAdapter;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import hg.l_2;

import ig.h_2;

import w9.e;

/** Reports a failure to the wrapped callback as a fallback value. */
public final class FailureForwarder implements
        e {
    /**
     * May be null; every branch of e tests it before calling f, so a null callback makes the
     * failure a silent no-op.
     */
    public final l_2 callback;
    /**
     * Fixed at construction; values outside 0 to 7, negatives included, fall to the default
     * branch.
     */
    public final int kind;
    public FailureForwarder(l_2 function1, int kind){
        this.callback = function1;
        this.kind = kind;
    }

    @Override
    public final void e(Exception exception) {
        switch (this.kind){
            case 0:{
                l_2 callback = this.callback;
                // Each branch passes the exception to h_2.e with the label "it" first, even when
                // the callback is null.
                h_2.e(exception, "it");
                // Only kind 0 sends a number, the boxed integer 0, instead of a boolean.
                if (callback != null) callback.f(0);
                break;
            } case 1:{
                l_2 callback = this.callback;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;}
            case 2:{
                l_2 callback = this.callback;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;}
            case 3:{
                l_2 callback = this.callback;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;}
            case 4:{
                l_2 callback = this.callback;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;}
            case 5:{
                l_2 callback = this.callback;
                String draftMessage = ChattingFragment.draftMessage;
                h_2.e(exception, "it");
                // Kind 5 sends null, so its callback must read a missing value as the failure
                // signal.
                if (callback != null) callback.f((Object)null);
                break;}

            case 6:{
                l_2 callback = this.callback;
                String draftMessage = ChattingFragment.draftMessage;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;}
            case 7:{
                l_2 callback = this.callback;
                int viewMode = ViewCollectionActivity.VIEW_MODE_VIEW;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;}
            default:{
                l_2 callback = this.callback;
                int defaultViewType = FontAdapter.FontViewHolder.$stable;
                h_2.e(exception, "it");
                if (callback != null) callback.f(false);
                break;

            }
        }
    }
}
