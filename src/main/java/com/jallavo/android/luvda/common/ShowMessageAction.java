/*
 * Carries a message's type and content id, to run later as a no-argument callback that asks the
 * active MainActivity to open that content.
 */
package com.jallavo.android.luvda.common;

import com.jallavo.android.luvda.main.MainActivity;

import hg.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowMessageAction extends Lambda implements Function0 {
    public final String type;
    public final String contentId;

    public ShowMessageAction(String type, String contentId) {
        super(0);
        this.type = type;
        this.contentId = contentId;
    }

    @Override
    public final Object g() {
        // An empty type, as the generic message passes, or no active MainActivity makes the call
        // do nothing.
        if (type.length() > 0) {
            MainActivity activity = MainActivity.activeInstance;
            if (activity != null)
                activity.openContent(type, contentId);
        }
        return Unit.INSTANCE;
    }
}
