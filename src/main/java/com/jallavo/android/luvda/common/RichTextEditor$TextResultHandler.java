/*
 * Turns the string result of the page's RE.getText() script into plain text for the listener
 * passed to RichTextEditor.getText.
 */
package com.jallavo.android.luvda.common;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import pg.h_2;
import pg.j_2;

public final class RichTextEditor$TextResultHandler extends Lambda implements Function1 {
    public final Function1<String, Unit> listener;

    public RichTextEditor$TextResultHandler(Function1<? super String, Unit> function1) {
        super(1);
        this.listener = (Function1<String, Unit>) function1;
    }

    @Override
    public final Object invoke(Object arg0) {
        String text = (String) arg0;
        // evaluateJavascript returns results JSON-encoded, so when both checks pass the first and
        // last characters are dropped; a 4-character result keeps the 2 at indices 1 and 2.
        if (j_2.n0(text) && j_2.c0(text)) {
            String str = text.substring(1, text.length() - 1);
            text = str;
        }
        text = h_2.Z(text, "\\n", "\n");
        this.listener.invoke(text);
        return Unit.INSTANCE;
    }
}
