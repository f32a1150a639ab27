/*
 * Callback that, on true, sets the rich text editor's text size from the code $style and, on
 * false, shows the size range hint through showToolInfo.
 */
package com.jallavo.android.luvda.main.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextSizeToggle extends Lambda implements Function1 {
	public final int $style;
	public final WriteDiaryActivity this$0;

	public TextSizeToggle(int style, WriteDiaryActivity activity)
	{
		super(1);
		this.$style = style;
		this.this$0 = activity;
	}
	
	@Override
	public Object invoke(Object obj) {
		if (((Boolean) obj).booleanValue()) {
			// Sizes rise by 2 per code, following 13 + 2 × ($style − 11): 11 gives 13, 12 gives
			// 15, 13 gives 17, 14 gives 19 and 15 gives 21. Codes outside 11 to 15 leave the size
			// unchanged.
			switch (this.$style) {
				case 11 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor)).setTextSize(13);
					break;
				case 13 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor)).setTextSize(17);
					break;
				case 12 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor)).setTextSize(15);
					break;
				case 15 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor)).setTextSize(21);
					break;
				case 14 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor)).setTextSize(19);
					break;
			}
		} else {
			String infoText = this.this$0.getString(R.string.v110_sizerange);
			Intrinsics.checkNotNullExpressionValue(infoText, "getString(R.string.v110_sizerange)");
			WriteDiaryActivity.showToolInfo(this.this$0, infoText);
		}
		return Unit.INSTANCE;
	}
}
