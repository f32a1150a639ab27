/*
 * Runs after an emoticon tap. It sets the listener's click counter back to zero, then passes the
 * emoticon's path to the holder's item-click function. The listener, holder and emoticon are fixed
 * at construction.
 */
package app.callbacks;

import app.model.Emoticon;

public final class EmoticonRunnable  implements java.lang.Runnable{

    public final EmoticonAdapter.EmoticonViewHolder holder;

    public final DoubleTapClickListener listener;

    public final Emoticon emoticon;

    @Override
    public final void run() {
        DoubleTapClickListener emoji = this.listener;
        EmoticonAdapter.EmoticonViewHolder holder1 = this.holder;
        Emoticon item = this.emoticon;

        ig.h_2.e(emoji, "this$0");
        ig.h_2.e(holder1, "this$1");
        ig.h_2.e(item, "$oEmoticon");

        // The counter is reset before the click function is invoked, so counting starts from zero
        // for the next taps.
        emoji.clickCount = 0;
        holder1.itemClick.invoke(item.path);

    }

    public EmoticonRunnable(DoubleTapClickListener listener, EmoticonAdapter.EmoticonViewHolder holder, Emoticon emoticon) {
        this.listener = listener;
        this.holder = holder;
        this.emoticon = emoticon;
    }
}
