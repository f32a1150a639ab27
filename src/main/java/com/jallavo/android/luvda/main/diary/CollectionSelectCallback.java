/*
 * Two-argument callback that records a chosen collection on the diary being written in
 * WriteDiaryActivity: the collection id goes into the diary model and the display name into the
 * collection text field.
 */
package com.jallavo.android.luvda.main.diary;

import com.jallavo.android.luvda.R;
import com.google.android.material.textfield.TextInputEditText;

import app.model.Diary;

import hg.Function2;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CollectionSelectCallback extends Lambda implements Function2 {
	public final WriteDiaryActivity this$0;

	public CollectionSelectCallback(WriteDiaryActivity activity)
	{
		super(2);
		this.this$0 = activity;
	}
	
	@Override
	public Object invoke(Object obj, Object obj1) {
		String collectionid = (String) obj;
		String name = (String) obj1;
		Intrinsics.checkNotNullParameter(collectionid, "collectionid");
		Intrinsics.checkNotNullParameter(name, "name");
		// The activity's diary must already be set; otherwise an uninitialized-property exception
		// is thrown before either the model or the field changes.
		Diary diary = this.this$0.diary;
		if (diary == null) {
			Intrinsics.throwUninitializedPropertyAccessException("oDiary");
			throw null;
		}
		diary.collectionId = collectionid;
		((TextInputEditText) this.this$0.findViewCached(R.id.writediary_collection)).setText(name);
		return Unit.INSTANCE;
	}
}
