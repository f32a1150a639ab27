/*
 * Callback that, on true, sets the rich text editor's text background to a colorPalette color
 * chosen by $style, and on false shows the background range hint.
 */
package com.jallavo.android.luvda.main.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextBackgroundToggle extends Lambda implements Function1 {
	public final WriteDiaryActivity this$0;
	public final int $style;

	public TextBackgroundToggle(int style, WriteDiaryActivity activity)
	{
		super(1);
		this.this$0 = activity;
		this.$style = style;
	}
	
	@Override
	public Object invoke(Object obj) {
		// Style codes start at 11, so 11 picks colorPalette[0] and 12 picks colorPalette[1]. The
		// long is cast to int, keeping its low 32 bits as the color value.
		if (((Boolean) obj).booleanValue()) {
			((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor))
							.setTextBackgroundColor((int) (this.this$0.colorPalette[(this.$style - 11)].longValue()));
		} else {
			String infoText = this.this$0.getString(R.string.v110_backgroundrange);
			Intrinsics.checkNotNullExpressionValue(infoText, "getString(R.string.v110_backgroundrange)");
			WriteDiaryActivity.showToolInfo(this.this$0, infoText);
		}
		return Unit.INSTANCE;
	}
}
