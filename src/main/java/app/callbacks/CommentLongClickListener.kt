/*
 * Shows the chat context menu for a long-pressed comment, anchored to its contentText. Clicks go
 * to an ActionDispatcher built from the same holder and comment, which handles share, delete and
 * copy. Delete is shown only for the user's own comments, and reply is hidden. Icons are tinted,
 * the typeface is applied and the menu is shown through an i_2 helper.
 */
package app.callbacks

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.callback3.LuvdaHelpers
import app.model.Comment
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity

class CommentLongClickListener(
    private val holder: CommentListAdapter.CommentViewHolder,
    private val comment: Comment
) : View.OnLongClickListener {

    override fun onLongClick(p0: View?): Boolean {

        val popup = PopupMenu(
            holder.itemView.context,
            holder.contentText
        )

        popup.menuInflater.inflate(R.menu.context_chat_menu, popup.menu)
        popup.setOnMenuItemClickListener(ActionDispatcher(holder, comment))

        val deleteItem = popup.menu.findItem(R.id.chat_delete)

        if (deleteItem != null) {

            // Compares the comment's muserid with MainActivity's user id; for anyone else the
            // delete item is hidden.
            val isOwner =
                comment.muserid == MainActivity.Companion.getUserId()

            deleteItem.setVisible(isOwner)
        }

        popup.menu.findItem(R.id.chat_reply)?.setVisible(false)

        for (i in 0 until popup.menu.size()) {

            val item = popup.menu.getItem(i)

            val icon = item.getIcon()

            if (icon != null) {

                val color = d0.a_2.d_2.a(
                    holder.itemView.context,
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

        // The popup is never shown directly; the helper uses the same context, menu and anchor.
        val helper = androidx.appcompat.view.menu.i_2(
            holder.itemView.context,
            popup.menu,
            holder.contentText
        )

        helper.d(true)

        helper.e()

        // Returning true consumes the long press.
        return true
    }
}
