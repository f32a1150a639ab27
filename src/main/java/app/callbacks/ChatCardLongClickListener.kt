/*
 * Shows the chat context menu for a long-pressed KudosHolder card, anchored to its cardParent, and
 * routes clicks to ChatMenuFetchHandler. Reply, share and copy are hidden, the icons are tinted
 * and the custom typeface is applied. The menu is then shown through an i_2 helper rather than by
 * the PopupMenu itself.
 */
package app.callbacks

import chat.ChatAdapter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.callback3.LuvdaHelpers
import app.model.ChatMessage
import com.jallavo.android.luvda.R

class ChatCardLongClickListener(
    private val holder: ChatAdapter.KudosHolder,
    private val chat: ChatMessage
) : View.OnLongClickListener {

    override fun onLongClick(p0: View?): Boolean {
        // Explicitly type the PopupMenu
        val popup: PopupMenu = PopupMenu(
            holder.rootView.context,
            holder.cardParent
        )

        popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
        popup.setOnMenuItemClickListener(ChatMenuFetchHandler(holder, chat))

        // Explicitly call public methods
        popup.menu.findItem(R.id.chat_reply)?.setVisible(false)
        popup.menu.findItem(R.id.chat_share)?.setVisible(false)
        popup.menu.findItem(R.id.chat_copy)?.setVisible(false)

        // Every item with an icon gets the color_on_background tint, hidden ones included; SRC_IN
        // keeps each icon's shape and replaces its colours.
        for (i in 0 until popup.menu.size()) {

            val item = popup.menu.getItem(i)

            val icon = item.getIcon()

            if (icon != null) {

                val color = d0.a_2.d_2.a(
                    holder.rootView.context,
                    R.color.color_on_background
                )

                icon.setColorFilter(
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                )

                item.setIcon(icon)
            }
        }

        if (com.jallavo.android.luvda.common.App.customTypeface != null) {
            LuvdaHelpers.CommonUtils.applyMenuFont(
                popup.menu,
                com.jallavo.android.luvda.common.App.customTypeface!!
            )
        }

        // popup.show() is never called; the helper gets the same context, menu and anchor as the
        // popup.
        val helper = androidx.appcompat.view.menu.i_2(
            holder.rootView.context,
            popup.menu,
            holder.cardParent
        )

        helper.d(true)

        helper.e()

        // Returning true consumes the long press.
        return true
    }
}
