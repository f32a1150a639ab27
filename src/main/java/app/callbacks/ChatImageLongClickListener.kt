/*
 * Shows the long-press menu for an image message in the chat list. The shared chat menu resource
 * is inflated, and reply, share and copy are hidden. Icons are tinted, the custom typeface is
 * applied when App.customTypeface is set, and the menu is shown with icons forced on through
 * MenuPopupHelper.
 */
package app.callbacks

import chat.ChatAdapter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.callback3.LuvdaHelpers.CommonUtils
import app.model.ChatMessage
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App

/**
 * Long-press menu for the image, anchored to holder.image. ChatListenerDispatcher is given 0.
 */
class ChatImageLongClickListener(val holder: ChatAdapter.ImageHolder, val chat: ChatMessage): View.OnLongClickListener{
    override fun onLongClick(view: View): Boolean {
        // Both the PopupMenu and the helper use holder.image as anchor, so the menu is attached to
        // the image itself.
        val popup = PopupMenu(holder.rootView.context, holder.image)
        popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
        popup.setOnMenuItemClickListener(ChatListenerDispatcher(holder, 0, chat))
        // deleteItem holds the chat_reply entry; the delete entry is never hidden in this
        // listener.
        val deleteItem = popup.menu.findItem(R.id.chat_reply)
        deleteItem?.let {
            deleteItem.isVisible = false
        }
        val shareItem = popup.menu.findItem(R.id.chat_share)
        shareItem?.let {
            shareItem.isVisible = false
        }
        val copyItem = popup.menu.findItem(R.id.chat_copy)
        copyItem?.let {
            copyItem.isVisible = false
        }
        for (k in 0 until popup.menu.size()) {
            val mi = popup.menu.getItem(k)
            val mdw = mi.icon
            if(mdw != null) {
                mdw.colorFilter = PorterDuffColorFilter(d0.a_2.d_2.a(holder.rootView.context,R.color.color_on_background), PorterDuff.Mode.SRC_IN)
                mi.icon = mdw
            }
        }
        if (App.customTypeface != null) {
            CommonUtils.applyMenuFont(popup.menu, App.customTypeface!!)
        }
        MenuPopupHelper(holder.rootView.context, popup.menu as MenuBuilder, holder.image).apply { setForceShowIcon (true) }.show()
        // Returning true consumes the long press, so the image view does not also handle it as a
        // click.
        return true
    }
}
