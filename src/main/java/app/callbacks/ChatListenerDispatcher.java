/*
 * Acts as one listener object for three callback interfaces: popup-menu clicks, image-viewer page
 * changes and the q7.b_2.a_2 callback. owner and chat are stored as plain Objects and cast to
 * whatever each callback method expects. Each method therefore works only when the instance was
 * built with arguments of those types; any other types raise ClassCastException when the callback
 * fires.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jallavo.android.luvda.R;
import com.stfalcon.frescoimageviewer.ImageViewer;

import kotlin.jvm.functions.Function1;

import app.model.ChatMessage;
import chat.ChatAdapter;
import app.model.CollectionItem;
import app.callback3.ImageOverlayView;

public final class ChatListenerDispatcher implements PopupMenu.OnMenuItemClickListener,
    ImageViewer.OnImageChangeListener, q7.b_2.a_2 {
    /**
     * Read only by onMenuItemClick to choose which holder type owner is cast to.
     */
    public final int kind;
    public final Object owner;
    public final Object chat;

    public ChatListenerDispatcher(Object owner, int kind, Object chat) {
        this.kind = kind;
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public final void onImageChange(int position) {
        // The page position is ignored; the overlay always gets the one CollectionItem's imageurl.
        var overlay = (ImageOverlayView) this.owner;
        var oCol = (CollectionItem) this.chat;
        overlay.setImageUrl(oCol.imageurl);
    }

    @Override
    public final Object c() {
        // Casts owner and chat to the two types this callback needs and returns the result of
        // passing chat to u on the owner's c field.
        var repo = (o7.l_2) this.owner;
        var item = (h7.s_2) this.chat;
        return repo.c.u(item);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // kind 0 expects a ChatAdapter.ImageHolder as owner, and any other value an
        // EverythingAdapter.EverythingViewHolder. Delete is reported as handled even when no
        // callback is set; other items return false.
        switch (kind) {
            case 0: {
                var imageViewHolder = (ChatAdapter.ImageHolder) owner;
                var oChat = (ChatMessage) chat;
                if (menuItem.getItemId() == R.id.chat_delete) {
                    Function1 removeImage = imageViewHolder.adapter.onImageClick;
                    if (removeImage != null) removeImage.invoke(oChat.msgId);
                    return true;
                }
                return false;
            }
            default: {
                var messageHolder = (EverythingAdapter.EverythingViewHolder) owner;
                var oChat = (ChatMessage) chat;
                if (menuItem.getItemId() == R.id.chat_delete) {
                    Function1 removeMessage = messageHolder.adapter.onSelected;
                    if (removeMessage != null) removeMessage.invoke(oChat.msgId);
                    return true;
                }
                return false;
            }
        }
    }
}
