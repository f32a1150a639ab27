/*
 * Adapts one owner and payload pair to several callback interfaces, and each override casts both
 * to the types it needs. So an instance works only through the interface whose casts match what it
 * was built with. A wrong pairing fails with a ClassCastException at the cast, not at
 * construction. The overlay callback shows a file's path, run stores a derived value on its owner,
 * and get folds a write batch's results into a store. onMenuItemClick serves the comment menu that
 * CommentLongClickListener builds with this class.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.callback3.ImageOverlayView
import app.model.Comment
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.google.android.material.snackbar.Snackbar
import app.bridge.ce0
import java.io.File

class ActionDispatcher(
    private val owner: Any,
    private val payload: Any
) : com.stfalcon.frescoimageviewer.d_2.c_2,
    PopupMenu.OnMenuItemClickListener,
    cd.l_2<Any?>,
    ef.a_2 {

    override fun a(position: Int) {
        (owner as ImageOverlayView)
            .setImageUrl((payload as File).path)
    }

    // Applies the batch results to the stored documents, then returns the documents for the batch's keys
    override fun get(): Any? {

        // Takes the batch from result.r and hands it, with result.u, to store.c.b before any
        // document of the batch is read.
        val store = owner as xc.p_2
        val result = payload as ce0
        val batch = result.r as zc.g_2

        store.c.b(batch, result.u as he.h_2)

        for (entry in batch.b()) {

            val key = entry as yc.j_2
            val document = store.e.a(key)
            val version = (result.v as jc.c_2<yc.j_2, yc.t_2>).e(key) as yc.t_2?

            lb.a_2.m("docVersions should contain every doc in the write.", version != null)

            // Mutations apply only when the stored document's d is below the recorded version;
            // when they compare equal, compareTo returns 0 and the document is left as read.
            if (document.d.compareTo(version) < 0) {

                val size = batch.d.size
                // Mutation i pairs with results[i], so both lists must have the same length and
                // order.
                val results = result.t as List<*>

                lb.a_2.m(
                    "Mismatch between mutations length (%d) and results length (%d)",
                    results.size == size,
                    size,
                    results.size
                )

                for (i in 0 until size) {
                    val mutation = batch.d[i]
                    // Only mutations for this document's key run here, each with the result at its
                    // own index; the rest wait for their key's turn in the outer loop.
                    if (mutation.a == document.b) {
                        mutation.b(document, results[i] as zc.h_2)
                    }
                }

                // The document is written back with result.s unless t.g_2.b matches its c against
                // 1.
                if (!t.g_2.b(document.c, 1)) {
                    store.e.c(document, result.s as yc.t_2)
                }
            }
        }

        store.c.f(batch)
        store.c.a()
        store.d.e(batch.a)

        val f = store.f
        val changedKeys = HashSet<yc.j_2>()
        val results = result.t as List<*>

        // Keeps the key of each mutation whose result has a non-empty b; with three mutations
        // where only results[1] has entries, the set holds just batch.d[1].a, and repeated keys
        // collapse.
        for (i in results.indices) {
            if (!(results[i] as zc.h_2).b.isEmpty()) {
                changedKeys.add(batch.d[i].a)
            }
        }

        f.g(f.a.d(changedKeys))

        return store.f.b(batch.b())
    }

    /**
     * Replaces the owner's b with what ze.h_2.b returns for the payload.
     */
    override fun run() {
        (owner as jd.s_2)
            .b = ze.h_2.b(payload as ge.b_2)
    }
    override fun onMenuItemClick(
        item: MenuItem
    ): Boolean {

        // The owner must be the CommentViewHolder that showed the menu, so commentAdapter and
        // itemView are that holder's.
        with(owner as CommentListAdapter.CommentViewHolder) {

            val comment = payload as Comment

            when (item.getItemId()) {

                R.id.chat_share -> {

                    val context = commentAdapter.context
                    val shareText = comment.content

                    // Shares only the comment's text as plain text, through a chooser titled with
                    // common_share.
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TEXT,
                            shareText
                        )
                    }

                    val shareIntent =
                        Intent.createChooser(
                            sendIntent,
                            context.getString(R.string.common_share)
                        )

                    context.startActivity(shareIntent)

                    return true
                }

                R.id.chat_delete -> {

                    val callback =
                        commentAdapter.onUserSelected

                    // With no onUserSelected callback set, nothing happens, yet the click still
                    // counts as handled.
                    if (callback != null) {
                        callback.invoke(comment.commentid)
                    }

                    return true
                }

                R.id.chat_copy -> {

                    val clipboard =
                        commentAdapter.context.getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as ClipboardManager

                    val clip =
                        ClipData.newPlainText(
                            "simple text",
                            comment.content
                        )

                    clipboard.setPrimaryClip(clip)

                    // The confirmation Snackbar appears only when the item view is not dirty; the
                    // copy itself has already happened either way.
                    if (!itemView.isDirty()) {

                        val view = itemView

                        if (view != null) {

                            val snackbar =
                                Snackbar.make(
                                    view,
                                    view.getResources()
                                        .getText(R.string.common_copied),
                                    Snackbar.LENGTH_LONG
                                )

                            if (App.customTypeface != null) {

                                (snackbar.view.findViewById(
                                    R.id.snackbar_text
                                ) as TextView)
                                    .setTypeface(
                                        com.jallavo.android.luvda.common.App.customTypeface
                                    )
                            }

                            snackbar.show()
                        }
                    }

                    return true
                }

                else -> return false
            }
        }
    }
}
