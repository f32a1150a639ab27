package app.callbacks;

import app.model.ChatMessage;
import chat.ChatAdapter;

/**
 * The lambda argument is ignored, and the captured message is bound again on the captured holder.
 */
public final class MessageDeleteLambda extends ig.i_2 implements hg.l_2 {

    public final ChatAdapter.EmoticonHolder owner;
    public final ChatMessage message;

    public MessageDeleteLambda(ChatAdapter.EmoticonHolder owner, ChatMessage message) {
        super(1);
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final Object f(Object obj) {
        ChatAdapter.EmoticonHolder owner2 = this.owner;
        // This is skipped once rootView is null.
        if (owner2.rootView != null) {
            owner2.bindEmoticon(this.message);
        }
        return xf.e.a;
    }
}
