/*
 * One-argument callback that ignores its argument and returns Unit; App passes the shared INSTANCE
 * to MainActivity's loadUserInfo when a non-main activity brings the app to the foreground.
 */
package com.jallavo.android.luvda.common;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ActivityStartedCallback extends Lambda implements Function1 {
    public static final ActivityStartedCallback INSTANCE = new ActivityStartedCallback();

    @Override
    public final Object f(Object obj) {
        return Unit.INSTANCE;
    }

    public ActivityStartedCallback() {
        super(1);
    }
}
