/*
 * Turns the string result of RE.rangeOrCaretSelectionExists() into a Boolean for the listener
 * passed to RichTextEditor.hasRangeOrCaretSelection.
 */
package com.jallavo.android.luvda.common;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class RichTextEditor$RangeOrCaretSelectionHandler extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> listener;

    public RichTextEditor$RangeOrCaretSelectionHandler(Function1<? super Boolean, Unit> function1) {
        super(1);
        this.listener = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object invoke(Object arg0) {
        String retStr = (String) arg0;
        // Only the exact strings "true" or "1" count as true; null, "false", "0" or a still-quoted
        // "\"true\"" all give false.
        this.listener.invoke(Intrinsics.areEqual(retStr, "true") || Intrinsics.areEqual(retStr, "1"));
        return Unit.INSTANCE;
    }
}
