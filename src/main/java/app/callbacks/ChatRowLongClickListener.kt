/*
 * Shows the chat context menu for a long-pressed BalanceHolder row, anchored to its cardParent,
 * and routes clicks to ChatMenuHandler. Reply, share and copy are hidden, the icons are tinted and
 * the custom typeface is applied. The menu is then shown through an i_2 helper instead of the
 * PopupMenu.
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
import com.jallavo.android.luvda.common.App

class ChatRowLongClickListener(
    private val holder: ChatAdapter.BalanceHolder,
    private val chat: ChatMessage
) : View.OnLongClickListener {

    override fun onLongClick(p0: View?): Boolean {

        val popup = PopupMenu(
            holder.rootView.context,
            holder.cardParent
        )

        popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
        // The holder, the constant 1 and the message are passed unchanged to ChatMenuHandler.
        popup.setOnMenuItemClickListener(ChatMenuHandler(holder, 1, chat))

        popup.menu.findItem(R.id.chat_reply)?.setVisible(false)
        popup.menu.findItem(R.id.chat_share)?.setVisible(false)
        popup.menu.findItem(R.id.chat_copy)?.setVisible(false)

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

        if (App.customTypeface != null) {
            LuvdaHelpers.CommonUtils.applyMenuFont(
                popup.menu,
                App.customTypeface!!
            )
        }

        // popup.show() is never called; the helper gets the same context, menu and anchor.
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
