/*
 * Callback that, on true, sets the rich text editor's text color from colorPalette and, on false,
 * shows the color range hint through showToolInfo.
 */
package com.jallavo.android.luvda.main.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextColorToggle extends Lambda implements Function1 {
	public final WriteDiaryActivity this$0;
	public final int $style;

	public TextColorToggle(int style, WriteDiaryActivity activity)
	{
		super(1);
		this.this$0 = activity;
		this.$style = style;
	}
	
	@Override
	public Object invoke(Object obj) {
		// The palette index is $style - 11, so 13 picks colorPalette[2]. A code below 11 or past
		// the palette's end throws ArrayIndexOutOfBoundsException.
		if (((Boolean) obj).booleanValue()) {
			((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor))
							.setTextColor((int) (this.this$0.colorPalette[(this.$style - 11)].longValue()));
		} else {
			String infoText = this.this$0.getString(R.string.v110_colorrange);
			Intrinsics.checkNotNullExpressionValue(infoText, "getString(R.string.v110_colorrange)");
			WriteDiaryActivity.showToolInfo(this.this$0, infoText);
		}
		return Unit.INSTANCE;
	}
}
