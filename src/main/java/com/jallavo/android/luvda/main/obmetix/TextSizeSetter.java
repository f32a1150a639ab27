/*
 * Callback for the rich text editor's range check in size mode. With a selected range it sets one
 * of five text sizes chosen by the sub button's tag, and otherwise it shows the size-range hint in
 * the activity's tool info line.
 */
package com.jallavo.android.luvda.main.obmetix;

import com.jallavo.android.luvda.common.RichTextEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextSizeSetter extends Lambda implements Function1 {

    public final int tagId;
    public final CreateContentActivity activity;

    public TextSizeSetter(int id, CreateContentActivity act) {
        super(1);
        this.tagId = id;
        this.activity = act;
    }

    @Override
    public final Object invoke(Object value) {
        if (((Boolean) value).booleanValue()) {
            // Tags 11 to 15 give 13, 15, 17, 19 and 21, which is 13 + 2 × (tag − 11); tag 14, the
            // fourth button, gives 19. Any other tag falls to default and changes nothing, which
            // matches updateSubToolbar hiding the buttons past the fifth in this mode.
            switch (tagId) {
                case 11:
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .setTextSize(13);
                    break;
                case 12:
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .setTextSize(15);
                    break;
                case 13:
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .setTextSize(17);
                    break;
                case 14:
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .setTextSize(19);
                    break;
                case 15:
                    ((RichTextEditor) activity.findCachedView(com.jallavo.android.luvda.R.id.createcontent_web_editor))
                            .setTextSize(21);
                    break;
                default:
                    break;
            }
        } else {
            String msg = activity.getString(com.jallavo.android.luvda.R.string.v110_sizerange);
            CreateContentActivity.showToolInfo(activity, msg);
        }
        return Unit.INSTANCE;
    }
}
