/*
 * Routes several unrelated callbacks through one class that holds two untyped values, first and
 * second. Each entry point casts them to the types it needs, so an instance works only for the
 * callback its values were built for, and a mismatched pair throws ClassCastException on the first
 * cast. onMenuItemClick handles the chat popup: reply hands the message to the adapter's
 * onMessageAction, delete to onImageClick, copy puts the text on the clipboard and share opens a
 * chooser. The other entry points query SQLite for stored events, pass on either an exception or a
 * result, and drop a pending request key under a lock.
 */
package app.callbacks

import chat.ChatAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.model.ChatMessage
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.google.android.material.snackbar.Snackbar

class ChatMenuCallback(
    private val first: Any,
    private val second: Any
) : PopupMenu.OnMenuItemClickListener, p7.v_2.a_2, e7.h_2, w9.a_2<Any?, Any?> {
    // Tells whether any event is stored for the item's context
    override fun apply(o: Any?): Any? {
        val store = first as p7.v_2
        val item = second as h7.s_2
        val database = o as SQLiteDatabase
        val contextId = p7.v_2.D(database, item)
        // When contextId is null the answer is false at once and no query runs against the store.
        return if (contextId == null) {
            false
        } else {
            val cursor: Cursor = store.A().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                arrayOf(contextId.toString())
            )
            // moveToNext is true only when the LIMIT 1 query returned a row, which is the boolean
            // result; finally closes the cursor even if reading throws.
            try {
                cursor.moveToNext()
            } finally {
                cursor.close()
            }
        }
    }

    override fun c(e: Exception?) {
        val completion = first as w9.j_2<Any?>
        val result = second as ac.a0_2
        // A non-null exception takes precedence: the stored result is passed on only when e is
        // null.
        if (e != null) {
            completion.c(e)
        } else {
            completion.d(result)
        }
    }

    override fun h(task: w9.i_2<Any?>): Any? {
        val requests = first as vd.x_2
        val key = second as String
        // The removal from requests.b runs while holding the lock on requests, so it cannot
        // interleave with other code synchronizing on the same object; the task itself is returned
        // unchanged.
        synchronized(requests) {
            requests.b.remove(key)
            return task
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val view = first as ChatAdapter.ReplyHolder
        val message = second as ChatMessage
        when (item.itemId) {
            R.id.chat_reply -> {
                view.adapter.onMessageAction?.let { it(message.msgId, message.userId, message.content) }
                // Reply returns false, unlike the delete, copy and share branches, which fall
                // through to return true.
                return false
            }
            R.id.chat_delete -> {
                // Only the message id is forwarded; ChattingFragment sets onImageClick to show a
                // delete confirmation dialog, so nothing is removed here.
                view.adapter.onImageClick?.let { it(message.msgId) }
            }
            R.id.chat_copy -> {
                val clipboard = view.adapter.context.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                // The label "simple text" is stored as the clip's description, and message.content
                // is the copied text.
                val clip = ClipData.newPlainText("simple text", message.content)
                clipboard.setPrimaryClip(clip)
                // The copied snackbar is skipped while message is dirty; the clipboard is set
                // either way.
                if (!view.message!!.isDirty) view.message?.let {
                    val snackbar = Snackbar.make(it, it.resources.getText(R.string.common_copied), Snackbar.LENGTH_LONG)
                    val customTypeface = App.customTypeface
                    // The snackbar text takes the custom typeface only when one is set; the lookup
                    // assumes the standard snackbar_text view exists.
                    if (customTypeface != null) snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.typeface = customTypeface
                    snackbar.show()
                }
            }
            R.id.chat_share -> {
                val context = view.adapter.context
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, message.content)
                // createChooser makes the system show its app picker each time with the
                // common_share title, and the shared text is message.content as plain text.
                context.startActivity(
                    Intent.createChooser(shareIntent, context.getString(R.string.common_share))
                )
            }
            else -> return false
        }
        return true
    }
}
