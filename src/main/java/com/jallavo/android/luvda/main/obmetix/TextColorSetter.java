/*
 * Callback for the rich text editor's range check in text color mode. With a selected range it
 * sets the text color to the palette entry picked by the sub button's tag, and otherwise it shows
 * the color-range hint in the activity's tool info line.
 */
package com.jallavo.android.luvda.main.obmetix;

import com.jallavo.android.luvda.common.RichTextEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextColorSetter extends Lambda implements Function1 {

    public final CreateContentActivity activity;
    public final int tagId;

    public TextColorSetter(int id, CreateContentActivity act) {
        super(1);
        this.activity = act;
        this.tagId = id;
    }

    @Override
    public final Object invoke(Object value) {
        // The palette index is tag − 11: tag 11 reads colorPalette[0] and tag 30 reads
        // colorPalette[19].
        if (((Boolean) value).booleanValue()) {
            ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                    .setTextColor(((int) activity.colorPalette[tagId - 11].longValue()));
        } else {
            String msg = activity.getString(com.jallavo.android.luvda.R.string.v110_colorrange);
            CreateContentActivity.showToolInfo(activity, msg);
        }
        return Unit.INSTANCE;
    }
}
