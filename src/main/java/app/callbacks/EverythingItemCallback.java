/*
 * Turns gestures on a chat comment row into actions. A long press opens the holder's context menu
 * for the message. A swipe in either direction passes the message id, author id and content to the
 * adapter's onMessageAction callback.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.content.Context;

import app.model.ChatMessage;

public final class EverythingItemCallback extends ChatAdapter.SwipeTouchListener {
    public final ChatAdapter.CommentHolder owner;
    public final ChatMessage item;

    public EverythingItemCallback(@org.jetbrains.annotations.NotNull()
    ChatAdapter.CommentHolder owner, @org.jetbrains.annotations.NotNull()
    ChatMessage item, @org.jetbrains.annotations.NotNull()
    android.content.Context ctx) {
        super(ctx, null);
        this.owner = owner;
        this.item = item;
    }

    @java.lang.Override()
    public final void onLongPress() {
        ChatAdapter.CommentHolder.Companion.showContextMenu(owner, item);
    }

    @java.lang.Override()
    public final void onSwipeRight() {
        // The callback is read from the adapter at swipe time, so one set after this listener was
        // built still applies. When it is null the swipe does nothing.
        kotlin.jvm.functions.Function3 callback = owner.adapter.onMessageAction;
        if (callback != null) {
            ChatMessage item = this.item;
            callback.invoke(item.msgId, item.userId, item.content);
        }
    }

    @java.lang.Override()
    public final void onSwipeLeft() {
        // Left and right swipes behave identically.
        kotlin.jvm.functions.Function3 callback = owner.adapter.onMessageAction;
        if (callback != null) {
            ChatMessage item = this.item;
            callback.invoke(item.msgId, item.userId, item.content);
        }
    }
}
