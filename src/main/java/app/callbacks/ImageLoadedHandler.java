/*
 * When invoked, and only if the holder's error view exists, hides that view with GONE and gives
 * the holder's layout a new ClickActionListener carrying the holder, this handler's startTime and
 * endTime, and 0. When error is null, nothing in the row changes.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;

import hg.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ImageLoadedHandler extends Lambda implements Function1 {
    public final ChatAdapter.VoiceHolder owner;
    public final long startTime;
    public final long endTime;

    public ImageLoadedHandler(ChatAdapter.VoiceHolder owner, long startTime, long endTime) {
        super(1);
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(final Object input) {
        final yd.b_2.a_2 result = (yd.b_2.a_2)input;
        View view = owner.error;
        if (view != null) {
            view.setVisibility(View.GONE);
            View layout = owner.layout;
            final long startTime = this.startTime;
            final long endTime = this.endTime;
            layout.setOnClickListener(new ClickActionListener(owner, startTime, endTime, 0));
        }
        return Unit.INSTANCE;
    }
}
