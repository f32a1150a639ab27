/*
 * Callback for a text-style tool in WriteDiaryActivity. When its Boolean argument is true, it runs
 * the JavaScript command for $style in the rich text editor; otherwise it shows the style range
 * hint through showToolInfo.
 */
package com.jallavo.android.luvda.main.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StyleToggle extends Lambda implements Function1 {
	public final int $style;
	public final WriteDiaryActivity this$0;

	public StyleToggle(int style, WriteDiaryActivity activity)
	{
		super(1);
		this.$style = style;
		this.this$0 = activity;
	}
	
	@Override
	public Object invoke(Object obj) {
		if (((Boolean) obj).booleanValue()) {
			// Codes map as 11 bold, 12 italic, 13 underline and 14 strikethrough; any other code
			// does nothing. No result callback is passed, so the script's return value is dropped.
			switch (this.$style) {
				case 11 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor))
									.evaluateJavascript("RE.setBold();", null);
					break;
				case 14 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor))
									.evaluateJavascript("RE.setStrikeThrough();", null);
					break;
				case 13 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor))
									.evaluateJavascript("RE.setUnderline();", null);
					break;
				case 12 :
					((RichTextEditor) this.this$0.findViewCached(R.id.writediary_web_editor))
									.evaluateJavascript("RE.setItalic();", null);
					break;
			}
		} else {
			String infoText = this.this$0.getString(R.string.v110_stylerange);
			Intrinsics.checkNotNullExpressionValue(infoText, "getString(R.string.v110_stylerange)");
			WriteDiaryActivity.showToolInfo(this.this$0, infoText);
		}
		return Unit.INSTANCE;
	}
}
