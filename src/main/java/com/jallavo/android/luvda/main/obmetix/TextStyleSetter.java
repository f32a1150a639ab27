/*
 * Callback for the rich text editor's range check in style mode. With a selected range it runs the
 * bold, italic, underline or strike-through RE command chosen by the sub button's tag, and
 * otherwise it shows the style-range hint in the activity's tool info line.
 */
package com.jallavo.android.luvda.main.obmetix;

import com.jallavo.android.luvda.common.RichTextEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextStyleSetter extends Lambda implements Function1 {

    public final int tagId;
    public final CreateContentActivity activity;

    public TextStyleSetter(int id, CreateContentActivity act) {
        super(1);
        this.tagId = id;
        this.activity = act;
    }

    @Override
    public final Object invoke(Object value) {
        if (((Boolean) value).booleanValue()) {
            // Only tags 11 to 14 act, in the same order as the four icons updateSubToolbar shows
            // in mode 3, and any other tag falls to default. Each script is sent with a null
            // result callback, so nothing here learns whether it took effect.
            switch (tagId) {
                case 11: // B
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setBold();", null);
                    break;
                case 12: // I
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setItalic();", null);
                    break;
                case 13: // U
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setUnderline();", null);
                    break;
                case 14: // S
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setStrikeThrough();", null);
                    break;
                default:
                    break;
            }
        } else {
            String msg = activity.getString(com.jallavo.android.luvda.R.string.v110_stylerange);
            CreateContentActivity.showToolInfo(activity, msg);
        }
        return Unit.INSTANCE;
    }
}
