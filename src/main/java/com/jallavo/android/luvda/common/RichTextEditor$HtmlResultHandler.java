/*
 * Turns the string result of the page's RE.getHtml() script into HTML for the listener given to
 * RichTextEditor.getHtml, which builds one of these handlers per call and hands it to runScript.
 */
package com.jallavo.android.luvda.common;

import androidx.appcompat.widget.a_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import pg.h_2;
import pg.j_2;

public final class RichTextEditor$HtmlResultHandler extends Lambda implements Function1 {
    public final Function1<String, Unit> listener;

    public RichTextEditor$HtmlResultHandler(Function1<? super String, Unit> function1) {
        super(1);
        this.listener = (Function1<String, Unit>) function1;
    }

    @Override
    public final Object invoke(Object arg0) {
        String html = (String) arg0;
        // evaluateJavascript returns results JSON-encoded, so when both checks pass the outer
        // first and last characters are cut off; a 7-character result keeps the 5 at indices 1 to
        // 5.
        if (j_2.n0(html) && j_2.c0(html)) {
            String str = html.substring(1, html.length() - 1);
            html = str;
        }
        html = h_2.Z(h_2.Z(html, "\\u003C", "<"), "\\\"", "\"");
        String msg = a_2.g("html: \" ", html);
        System.out.print(msg);
        this.listener.invoke(html);
        return Unit.INSTANCE;
    }
}
