/*
 * Takes HTML pushed from the editor page, stores it in the editor's cached html field and passes
 * it on to the editor's content listener.
 */
package com.jallavo.android.luvda.common;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RichTextEditor$JsBridge$HtmlUpdateHandler extends Lambda implements Function1 {
    public final RichTextEditor editor;

    public RichTextEditor$JsBridge$HtmlUpdateHandler(RichTextEditor richTextEditor) {
        super(1);
        this.editor = richTextEditor;
    }

    @Override
    public final Object invoke(Object arg0) {
        String html = (String) arg0;
        // Only a changed value is stored and reported, so repeated identical pushes never reach
        // the listener; editor.html must be non-null for this comparison.
        if (!this.editor.html.equals(html)) {
            this.editor.html = html;
            Function1 contentListener = this.editor.getContentListener();
            if (contentListener != null) contentListener.invoke(this.editor.html);
        }
        return Unit.INSTANCE;
    }
}
