/*
 * Success listener that does nothing and returns Unit, shared through one static instance.
 */
package com.jallavo.android.luvda.main;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SnapshotNoOp extends Lambda implements Function1 {
    /**
     * It keeps no state, so a single instance can serve every registration.
     */
    public static final SnapshotNoOp instance = new SnapshotNoOp();

    public SnapshotNoOp() {
        super(1);
    }

    // Ignores the document reference it receives
    @Override
    public final Object invoke(Object o) {
        return Unit.INSTANCE;
    }
}
