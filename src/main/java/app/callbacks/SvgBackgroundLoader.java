/*
 * Callback that takes a number and acts only when it is positive and the holder has a background
 * SVG view. In that case it loads the message's extra1 value into that view through
 * LuvdaHelpers.CommonUtils.loadSvgIntoView, using the context of the holder's root view.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;

import com.caverock.androidsvg.SVGImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.ChatMessage;
import app.callback3.LuvdaHelpers;

public final class SvgBackgroundLoader extends Lambda implements Function1
{
    public final ChatAdapter.KudosHolder holder;
    public final ChatMessage backgroundItem;

    public SvgBackgroundLoader(ChatAdapter.KudosHolder holder, ChatMessage backgroundItem) {
        super(1);
        this.holder = holder;
        this.backgroundItem = backgroundItem;
    }

    @Override
    public final Object invoke(Object result) {
        // Any Number is accepted and truncated to int, so 0.5 becomes 0 and nothing is loaded;
        // negative values are ignored too.
        int count = ((Number) result).intValue();
        if (count > 0) {
            if (this.holder.backgroundSvg != null) {
                Context context = this.holder.rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // extra1 is passed on without any check of its own.
                String extra1 = this.backgroundItem.extra1;
                SVGImageView svgImage = this.holder.backgroundSvg;
                Intrinsics.checkNotNullExpressionValue(svgImage, "svgBackgroundImage");
                LuvdaHelpers.CommonUtils.loadSvgIntoView(context, extra1, svgImage);
            }
        }

        return Unit.INSTANCE;
    }
}
