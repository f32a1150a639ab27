/*
 * Ties a voice message holder to one start and end time pair, so a click calls the holder's
 * togglePlayback with exactly the values captured at construction; the clicked view itself is
 * ignored.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ChatAdapter.VoiceHolder owner;
    public final long startMillis;
    public final long endMillis;

    public ClickListener(ChatAdapter.VoiceHolder voiceHolder, long startMillis, long endMillis) {
        this.owner = voiceHolder;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void onClick(View view) {
        ChatAdapter.VoiceHolder voiceHolder = this.owner;
        long start = this.startMillis;
        long end = this.endMillis;
        ig.h_2.e(voiceHolder, "this$0");
        voiceHolder.togglePlayback(start, end);
    }
}
