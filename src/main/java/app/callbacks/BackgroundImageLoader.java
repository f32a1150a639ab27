/*
 * Loads an SVG into a chat item's background once an integer result arrives. The holder and
 * message are captured at construction, and f reads the SVG source from the message's extra1 and
 * the target view from the holder.
 */
package app.callbacks;

import android.content.Context;

import app.callback3.LuvdaHelpers;
import app.model.ChatMessage;
import com.caverock.androidsvg.SVGImageView;

public final class BackgroundImageLoader extends ig.i_2 implements hg.l_2 {
    public final ChatMessage $item;
    public final KudosAdapter.KudosViewHolder $holder;

    public BackgroundImageLoader(KudosAdapter.KudosViewHolder kudosViewHolder, ChatMessage chatMessage) {
        super(1);
        this.$holder = kudosViewHolder;
        this.$item = chatMessage;
    }

    @Override
    public final Object f(Object obj) {
        Context context;
        // Loading happens only for a value above zero on a holder that has a backgroundSvg view,
        // so 0, a negative value or a missing view skips it. xf.e.a is returned in every case.
        if (((Number) obj).intValue() > 0 && this.$holder.backgroundSvg != null) {
            context = this.$holder.itemView.getContext();
            ig.h_2.d(context, "view.context");
            String extra1 = this.$item.extra1;
            SVGImageView backgroundSvg = this.$holder.backgroundSvg;
            ig.h_2.d(backgroundSvg, "svgBackgroundImage");
            LuvdaHelpers.CommonUtils.loadSvgIntoView(context, extra1, backgroundSvg);
        }
        return xf.e.a;
    }
}
