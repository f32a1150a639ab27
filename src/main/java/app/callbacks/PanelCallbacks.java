/*
 * Gesture callbacks for one comment row in the chat list, tying a ChatAdapter.CommentHolder to the
 * ChatMessage it shows. A single tap calls the adapter's onSingleTap, a long press calls
 * CommentHolder.Companion.showContextMenu with the holder and message, and both swipe directions
 * pass msgId, userId and content to the adapter's onMessageAction. Callbacks are read from the
 * adapter at each gesture, so ones set later still apply, and a null callback makes that gesture
 * do nothing.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.model.ChatMessage;
import kotlin.Unit;

public final class PanelCallbacks extends ChatAdapter.SwipeTouchListener {
    public final ChatAdapter.CommentHolder owner;
    public final ChatMessage item;
    public PanelCallbacks(ChatAdapter.CommentHolder owner, ChatMessage item, Context context) {
        super(context, null);
        this.owner = owner;
        this.item = item;
    };

    @Override
    public void onSingleTap() {
        Function0<Unit> onClickListener = owner.adapter.onSingleTap;
        if (onClickListener != null) {
            onClickListener.invoke();
        }
    }

    @Override
    public final void onLongPress() {
        ChatAdapter.CommentHolder.Companion.showContextMenu(owner, item);
    }

    @Override
    public void onSwipeLeft() {
        Function3 onMessageAction = owner.adapter.onMessageAction;
        if (onMessageAction != null) {
            ChatMessage item = this.item;
            onMessageAction.invoke(item.msgId, item.userId, item.content);
        }
    }

    @Override
    public void onSwipeRight() {
        Function3 onMessageAction = owner.adapter.onMessageAction;
        if (onMessageAction != null) {
            ChatMessage item = this.item;
            onMessageAction.invoke(item.msgId, item.userId, item.content);
        }
    }
}
