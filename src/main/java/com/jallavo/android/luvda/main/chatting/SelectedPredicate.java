/*
 * Kotlin one-argument function singleton that casts its argument to Message and returns its isTemp
 * flag, which TempLetterActivity toggles as a letter's selection mark.
 */
package com.jallavo.android.luvda.main.chatting;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.Message;

public final class SelectedPredicate extends Lambda implements Function1 {
    public static final SelectedPredicate INSTANCE = new SelectedPredicate();

    @Override
    public final Object invoke(Object item) {
        Message it = (Message) item;
        return it.isTemp;
    }

    public SelectedPredicate() {
        super(1);
    }

}
