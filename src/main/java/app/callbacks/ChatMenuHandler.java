/*
 * Acts as three different callbacks, and each one reads owner and chat as different types: an
 * image-viewer position callback that shows the URL at that position in an overlay, a popup-menu
 * handler that forwards a chat message's id on delete, and a test that filters records by age and
 * count. Only onMenuItemClick reads kind, and each cast succeeds only if the constructor arguments
 * match the callback in use.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jallavo.android.luvda.R;

import app.callback3.ImageOverlayView;
import app.model.ChatMessage;
import chat.ChatAdapter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ChatMenuHandler implements com.stfalcon.frescoimageviewer.d_2.c_2
    , PopupMenu.OnMenuItemClickListener
    , ef.d_2 {
    public final int kind;
    public final Object owner;
    public final Object chat;

    public ChatMenuHandler(Object owner, int kind, Object chat) {
        this.kind = kind;
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public void a(int pos) {
        ImageOverlayView overlay = (ImageOverlayView)owner;
        ArrayList<String> imageList = (ArrayList<String>) chat;
        // The position must be inside the list, or ArrayList.get throws IndexOutOfBoundsException.
        String it = imageList.get(pos);
        overlay.setImageUrl(it);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Kind 1 uses the balance holder; 0 and any other value use the everything holder. Both pass
        // the message id to onImageClick on delete.
        switch (kind) {
            case 1:
                ChatAdapter.BalanceHolder pholder = (ChatAdapter.BalanceHolder) owner;
                ChatMessage pchat = (ChatMessage) chat;
                int i = ChatAdapter.BalanceHolder.viewType;
                // Only the delete item is consumed, even when onImageClick is null; any other item
                // returns false and is left unhandled.
                if (item.getItemId() == R.id.chat_delete) {
                    Function1 cb = pholder.adapter.onImageClick;
                    if (cb != null)
                        cb.invoke(pchat.msgId);
                    return true;
                }
                return false;

            default:
            case 0:
                ChatAdapter.EverythingHolder holder = (ChatAdapter.EverythingHolder) owner;
                ChatMessage chatting = (ChatMessage) chat;
                int n = ChatAdapter.EverythingHolder.viewType;
                if (item.getItemId() == R.id.chat_delete) {
                    Function1 cb = holder.adapter.onImageClick;
                    if (cb != null) {
                        cb.invoke(chatting.msgId);
                    }
                    return true;
                }
                return false;
        }
    }

    // True when the record has outlived the allowed age or is still below the limit
    @Override
    public boolean test(Object obj) {
        jd.o0_2 filter = (jd.o0_2) owner;
        nd.m_2 config = (nd.m_2) chat;
        jd.l0_2 chat = (jd.l0_2) obj;
        long nowMillis = filter.b.now();
        long createdAt = chat.F();
        long maxAgeMillis = config.c();
        // Example: now 10000, created 4000 and max age 5000 give an age of 6000, past the limit,
        // so the result is true; with an age of 3000, a count of 2 against a limit of 3 gives true
        // and a count of 3 gives false.
        if ((nowMillis - createdAt) <= maxAgeMillis) {
            long count = chat.G();
            return count < config.a();
        } else {
            return true;
        }
    }
}
