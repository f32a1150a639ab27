package app.callbacks;

import app.model.ChatMessage;
import app.theme.ThemeFragment;

/**
 * The lambda argument is ignored, and the captured message is refreshed on the captured fragment.
 */
public final class MessageDeleteLambda extends ig.i_2 implements hg.l_2 {

    public final ThemeFragment owner;
    public final ChatMessage message;

    public MessageDeleteLambda(ThemeFragment owner, ChatMessage message) {
        super(1);
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final Object f(Object obj) {
        ThemeFragment owner2 = this.owner;
        // This is skipped once chatView is null.
        if (owner2.chatView != null) {
            owner2.updateChat(this.message);
        }
        return xf.e.a;
    }
}
