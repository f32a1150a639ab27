/*
 * Acts as a one-argument Kotlin function whose argument is ignored: it removes the first capsule
 * in the shared ObmeTixActivity.capsules list whose id matches the owning screen's capsule, then
 * finishes that screen and returns Unit.
 */
package com.jallavo.android.luvda.main.obmetix;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ObmeTix;

/**
 * Removes the viewed capsule from the shared ObmeTixActivity.capsules list, then closes the
 * screen.
 */
public final class RemoveCapsuleCallback extends Lambda implements Function1 {
	public final ViewCapsuleActivity activity;

	public RemoveCapsuleCallback(ViewCapsuleActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object param) {
		ArrayList<ObmeTix> capsules = ObmeTixActivity.capsules;
		ViewCapsuleActivity owner = this.activity;
		int index = 0;
		Iterator<ObmeTix> iterator = capsules.iterator();

		while (true) {
			if (!iterator.hasNext()) {
				// The -1 result marks no match, so the list is left unchanged; the screen is still
				// finished below, and only the first matching position is removed even if ids
				// repeat.
				index = -1;
				break;
			}

			String id = iterator.next().id;
			if (Intrinsics.areEqual(id, owner.capsule.id)) {
				break;
			}
			index++;
		}

		if (index >= 0) {
			ObmeTixActivity.capsules.remove(index);
		}

		this.activity.finish();
		return Unit.INSTANCE;
	}
}
