/*
 * Serves as a shared listener whose target and payload are cast to different types depending on
 * which callback runs. a(int) treats them as an image overlay and its list of image urls, h() as a
 * Context and Intent, and onMenuItemClick as an adapter holder and a chat message, with kind
 * choosing between the emoticon and kudos holders. The creator must pass objects matching the
 * callback the instance is registered for, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jallavo.android.luvda.R;

import app.callback3.ImageOverlayView;
import app.diary.HeadlessCallback;
import app.model.ChatMessage;
import chat.ChatAdapter;

import java.util.ArrayList;

public final class ChatOptionsHandler implements PopupMenu.OnMenuItemClickListener,
        com.stfalcon.frescoimageviewer.d_2.c_2, w9.a_2 {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ChatOptionsHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void a(int i) {
        final ImageOverlayView overlay = (ImageOverlayView) this.target;
        final ArrayList imageList = (ArrayList) this.payload;
        // Index i must lie within the list, and the element must be a String for the cast passed
        // to setImageUrl.
        Object imageUrl = imageList.get(i);
        overlay.setImageUrl((String) imageUrl);
    }

    @Override
    public final Object h(w9.i_2 task) {
        final Context context = (Context) this.target;
        final Intent intent = (Intent) this.payload;
        Object state = vd.j_2.c;
        // The task result must be a non-null Integer; null would throw NullPointerException when
        // unboxed.
        int resultCode = ((Integer) task.o()).intValue();
        switch (resultCode) {
            // Only code 402 starts the follow-up chain from vd.j_2.a with the same context and
            // intent; every other code returns the original task unchanged.
            case 402:
                return vd.j_2.a(context, intent).j(new vd.i_2(), new HeadlessCallback(5));
            default:
                return task;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Kind 0 is the emoticon message holder. Every other kind value is handled as the kudos list holder.
        switch (this.kind) {
            case 0: {
                ChatAdapter.EmoticonHolder _this = (ChatAdapter.EmoticonHolder) this.target;
                ChatMessage oChat = (ChatMessage) this.payload;
                switch (item.getItemId()) {
                    // Delete passes the message id to the adapter's onImageClick callback; the
                    // item counts as handled (true) even when that callback is null.
                    case R.id.chat_delete:
                        kotlin.jvm.functions.Function1 function1 = _this.adapter.onImageClick;
                        if (function1 != null) {
                            function1.invoke(oChat.msgId);
                        }
                        return true;
                    default:
                        return false;
                }
            }
            default: {
                KudosAdapter.KudosViewHolder this$0 = (KudosAdapter.KudosViewHolder) this.target;
                ChatMessage oChat = (ChatMessage) this.payload;
                int i = KudosAdapter.KudosViewHolder.DEFAULT_INDEX;
                switch (item.getItemId()) {
                    // Same as the emoticon branch, but the id goes to the adapter's onUserClick
                    // through f().
                    case R.id.chat_delete:
                        hg.l_2 function1 = this$0.adapter.onUserClick;
                        if (function1 != null) {
                            function1.f(oChat.msgId);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        }
    }
}
