/*
 * Shows a context popup for a long-pressed chat card. The menu is inflated, then reply, share and
 * copy are hidden and delete stays only on the current user's own message. Every item icon is
 * tinted before the popup opens. Item clicks go to a ChatListenerDispatcher built with the holder,
 * the number 1 and the message.
 */
package app.callbacks

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.callback3.LuvdaHelpers
import app.model.ChatMessage
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.main.MainActivity

class ChatLongClickListener (
    private val dm: ChatMessage,
    private val holder: EverythingAdapter.EverythingViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        val view = holder
        val dm = dm;
        val popup = PopupMenu(view.itemView.context, view.cardParent)
        popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
        popup.setOnMenuItemClickListener(ChatListenerDispatcher(view, 1, dm))
        val reply = popup.menu.findItem(R.id.chat_reply)
        reply?.setVisible(false)
        val share = popup.menu.findItem(R.id.chat_share)
        share?.setVisible(false)
        val copy = popup.menu.findItem(R.id.chat_copy)
        copy?.setVisible(false)
        val delete = popup.menu.findItem(R.id.chat_delete)
        // Delete stays visible only when the message's userId equals MainActivity's current user
        // id, so a partner's message offers no delete at all.
        delete?.setVisible(dm.userId == MainActivity.Companion.getUserId())
        val menu: Menu = popup.menu
        var i = 0
        val count = menu.size()
        // Every item, hidden or not, gets the same SRC_IN filter, so each icon keeps its shape but
        // is drawn flat in color_on_background.
        while (i < count) {
            var mi = menu.getItem(i);
            val x = mi.icon
            if (x != null) {
                val color = d0.a_2.d_2.a(
                    view.itemView.context, R.color.color_on_background
                )
                x.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                mi.setIcon(x)
            }
            i++
        }
        // The custom typeface is applied to the menu only when App.customTypeface is set;
        // otherwise the theme font stays.
        if (com.jallavo.android.luvda.common.App.customTypeface != null) LuvdaHelpers.CommonUtils.applyMenuFont(popup.menu, com.jallavo.android.luvda.common.App.customTypeface!!)
        val popupHelper = androidx.appcompat.view.menu.i_2(view.itemView.context, popup.menu as androidx.appcompat.view.menu.MenuBuilder, view.cardParent)
        popupHelper.d(true)
        popupHelper.e()
        // Returning true marks the long click as consumed, so no plain click follows it.
        return true
    }
}
