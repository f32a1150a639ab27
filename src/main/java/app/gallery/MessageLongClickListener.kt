/*
 * Handles long clicks in two ways depending on kind. Kind 0 passes a ChatItem's data to an
 * ItemActionListener owner. Any other kind builds a chat context menu from a KudosViewHolder and a
 * ChatMessage and shows it at the holder's card. The casts on owner and item must fit the kind,
 * otherwise they throw.
 */
package app.gallery

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import app.callback3.LuvdaHelpers
import app.callbacks.ChatOptionsHandler
import app.callbacks.KudosAdapter
import app.item.ChatItem
import app.listener.ItemActionListener
import app.model.ChatMessage
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.google.android.material.card.MaterialCardView

class MessageLongClickListener : View.OnLongClickListener {
    val item: Any?
    val owner: Any?
    val kind: Int

    /**
     * The position argument is stored as kind and only picks which branch runs.
     */
    constructor(owner: Any?, position: Int, item: Any?) {
        this.owner = owner
        kind = position
        this.item = item
    }

    override fun onLongClick(v: View?): Boolean {
        // kind 0 forwards the item to a listener, any other kind opens the chat context menu
        when (kind) {
            0 -> {
                // A null owner skips the callback. The branch then returns false, so the long
                // click is not consumed.
                val f: ItemActionListener? = owner as ItemActionListener?
                val holder: ChatItem = item as ChatItem
                f?.onItemLongClick(holder.data)
            }

            else -> {
                val viewHolder = owner as KudosAdapter.KudosViewHolder
                val item = item as ChatMessage
                val wrapper: Context = viewHolder.itemView.context
                val anchor: MaterialCardView = viewHolder.cardParent
                val chatPopup = PopupMenu(wrapper, anchor)
                chatPopup.menuInflater.inflate(R.menu.context_chat_menu, chatPopup.menu)
                val handler = ChatOptionsHandler(viewHolder, 1, item)
                chatPopup.setOnMenuItemClickListener(handler)

                chatPopup.menu.findItem(R.id.chat_reply)?.isVisible = false
                chatPopup.menu.findItem(R.id.chat_share)?.isVisible = false
                chatPopup.menu.findItem(R.id.chat_copy)?.isVisible = false
                // Reply, share and copy are always hidden, and delete appears only when the
                // message's userId equals the current user's id.
                chatPopup.menu.findItem(R.id.chat_delete)?.isVisible = item.userId == MainActivity.Companion.getUserId()

                // Each icon that exists gets a SRC_IN color filter and is set back on its item.
                for (i in 0 until chatPopup.menu.size()) {
                    val menuItem = chatPopup.menu.getItem(i)
                    val icon = menuItem.icon

                    if (icon != null) {
                        val color = d0.a_2.d_2.a(viewHolder.itemView.context, R.color.color_on_background)
                        icon.setColorFilter(PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN))
                        menuItem.icon = icon
                    }
                }

                if (App.customTypeface != null) {
                    LuvdaHelpers.CommonUtils.applyMenuFont(chatPopup.menu, App.customTypeface!!)
                }

                // The menu is shown through MenuPopupHelper instead of chatPopup.show(), so
                // setForceShowIcon can show icons; the PopupMenu only supplies the inflated menu
                // and the click listener.
                val chatMenu =
                    MenuPopupHelper(viewHolder.itemView.context, chatPopup.menu as MenuBuilder, viewHolder.cardParent)
                chatMenu.setForceShowIcon(true)
                chatMenu.show()

                // Returning true consumes the long click for the menu branch.
                return true
            }
        }

        return false
    }
}
