/*
 * Builds and shows the long-press menu for a chat bubble, picking the holder type, anchor view and
 * handler mode from the type code given at construction. Both branches inflate
 * R.menu.context_chat_menu and hide reply, share and copy. They tint each item icon, apply the app
 * typeface when one is set, and show the menu with icons forced on. Taps go to a
 * MultiActionHandler given the same holder and message, with mode 0 or 1 to match the branch.
 */
package app.callbacks

import chat.ChatAdapter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.callback3.LuvdaHelpers.CommonUtils
import app.model.ChatMessage
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity

/**
 * The holder must match type: 0 needs a BalanceAdapter.BalanceViewHolder and any other value a
 * ChatAdapter.VoiceHolder, otherwise the cast in onLongClick throws ClassCastException.
 */
class ChatBubbleLongClickDispatcher(val holder: RecyclerView.ViewHolder, val chat: ChatMessage, val type: Int): View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when(type) {
            0 -> {
                val holderLike = holder as BalanceAdapter.BalanceViewHolder
                val popup = PopupMenu(holderLike.itemView.context, holderLike.cardparent)
                popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
                popup.setOnMenuItemClickListener(MultiActionHandler(holderLike, 0, chat))
                // Each findItem result is null-checked, so if the menu resource lacks one of these
                // ids, that step is simply skipped.
                val replyItem = popup.menu.findItem(R.id.chat_reply)
                replyItem?.let {
                    it.isVisible = false
                }
                val shareItem = popup.menu.findItem(R.id.chat_share)
                shareItem?.let {
                    shareItem.isVisible = false
                }
                val copyItem = popup.menu.findItem(R.id.chat_copy)
                copyItem?.let {
                    copyItem.isVisible = false
                }
                val deleteItem = popup.menu.findItem(R.id.chat_delete)
                deleteItem?.let {
                    // Only the author may delete a message.
                    deleteItem.isVisible = chat.userId == MainActivity.Companion.userId
                }
                // Every icon gets a PorterDuffColorFilter in SRC_IN mode, which keeps the icon's
                // alpha shape and paints it in the single colour obtained for
                // R.color.color_on_background; items without an icon are left alone.
                for (k in 0 until popup.menu.size()) {
                    val mi = popup.menu.getItem(k)
                    val mdw = mi.icon
                    if(mdw != null) {
                        mdw.colorFilter = PorterDuffColorFilter(d0.a_2.d_2.a(holderLike.itemView.context,R.color.color_on_background), PorterDuff.Mode.SRC_IN)
                        mi.icon = mdw
                    }
                }
                if (App.customTypeface != null) {
                    CommonUtils.applyMenuFont(popup.menu, App.customTypeface!!)
                }
                // PopupMenu does not show item icons on its own, so the menu is cast to
                // MenuBuilder and shown through MenuPopupHelper with setForceShowIcon(true),
                // anchored to cardparent.
                MenuPopupHelper(holderLike.itemView.context, popup.menu as MenuBuilder, holderLike.cardparent).apply { setForceShowIcon (true) }.show()
                // Returning true consumes the long press, so the view does not also treat it as a
                // normal click.
                return true
            }
            else -> {
                // Every type other than 0 lands here; unlike branch 0, the delete entry stays as
                // inflated with no author check, and the menu is anchored to layout.
                val holderLike = holder as ChatAdapter.VoiceHolder
                val popup = PopupMenu(holderLike.rootView.context, holderLike.layout)
                popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
                popup.setOnMenuItemClickListener(MultiActionHandler(holderLike, 1, chat))
                val replyItem = popup.menu.findItem(R.id.chat_reply)
                replyItem?.let {
                    it.isVisible = false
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
                        mdw.colorFilter = PorterDuffColorFilter(d0.a_2.d_2.a(holderLike.rootView.context,R.color.color_on_background), PorterDuff.Mode.SRC_IN)
                        mi.icon = mdw
                    }
                }
                if (App.customTypeface != null) {
                    CommonUtils.applyMenuFont(popup.menu, App.customTypeface!!)
                }
                MenuPopupHelper(holderLike.rootView.context, popup.menu as MenuBuilder, holderLike.layout).apply { setForceShowIcon (true) }.show()
                return true
            }
        }
    }
}
