/*
 * Callback that carries a chosen date-time, whose Boolean argument decides whether
 * WriteDiaryActivity reloads the diary or keeps it and applies the new time.
 */
package com.jallavo.android.luvda.main.diary;

import app.model.Diary;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DiaryDateCallback extends Lambda implements Function1 {
	public final WriteDiaryActivity this$0;
	public final long $daytime;

	public DiaryDateCallback(WriteDiaryActivity activity, long daytime)
	{
		super(1);
		this.this$0 = activity;
		this.$daytime = daytime;
	}
	
	@Override
	public Object invoke(Object obj) {
		// True reloads through loadDiary and ignores $daytime; false writes $daytime into the
		// diary, which must already be set, then rebinds the views.
		if (((Boolean) obj).booleanValue()) {
			this.this$0.loadDiary();
		} else {
			Diary diary = this.this$0.diary;
			if (diary == null) {
				Intrinsics.throwUninitializedPropertyAccessException("oDiary");
				throw null;
			}
			diary.daytime = this.$daytime;
			this.this$0.bindDiary();
		}
		return Unit.INSTANCE;
	}
}
