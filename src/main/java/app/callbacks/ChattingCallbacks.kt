/*
 * Holds small function objects that ChattingFragment hands to image crop options, ad handling,
 * Firestore tasks and storage uploads. Each keeps the fragment or values it needs in fields and
 * acts on them only when invoked. ChatSnapshotHandler stores a page of downloaded chats and asks
 * the fragment for the next page, ChatHistoryTrimmer removes recent-emoticon entries past the
 * 20th, and BackupDateCallback records the backup time. Several read "now" as the device clock
 * plus LuvdaHelpers.timeOffset whenever that offset is non-zero.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback3.LuvdaHelpers
import app.model.ChatMessage
import app.model.Emoticon
import app.model.EmoticonType
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.main.MainActivity
import com.google.firebase.firestore.FirebaseFirestore
import r4.n_2
import java.util.Date

/**
 * Crop options used when the side menu picks a background image; the aspect ratio is fixed and
 * output quality is 50, and options.a gets 1 and 2.
 */
object ImageOptionsCache : (n_2) -> Unit {
    override fun invoke(options: n_2) {
        options.c()
        options.b()
        options.a(1, 2)
        options.b.fixAspectRatio = true
        options.b.outputCompressQuality = 50
    }
}

/**
 * Same steps as ImageOptionsCache, but options.a gets 4 and 3 and the aspect ratio is left free.
 */
object ImageOptionsNoCache : (n_2) -> Unit {
    override fun invoke(options: n_2) {
        options.c()
        options.b()
        options.a(4, 3)
        options.b.fixAspectRatio = false
        options.b.outputCompressQuality = 50
    }
}

class ClearDraftAction(
    private val chat: ChattingFragment
): (() -> Unit) {
    /**
     * Pro users get no ad, so any loaded interstitial is dropped; other users get a fresh one
     * loaded. ChattingFragment runs this after a shown ad is dismissed.
     */
    override fun invoke() {
        if (!MainActivity.Companion.isProUser()) chat.loadInterstitialAd() else chat.interstitialAd = null
    }
}

class ChatTimeComparator<T> : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        // Sorts by EmoticonType.order ascending; both arguments must be EmoticonType or the cast
        // throws.
        return compareValues((a as EmoticonType).order, (b as EmoticonType).order)
    }
}

class HideReplyAction(
    private val chat: ChattingFragment
): ((com.google.firebase.firestore.a_2) -> Unit) {
    /**
     * Hides the reply bar if its view still exists and clears the reply target; the document
     * argument is not read.
     */
    override fun invoke(document: com.google.firebase.firestore.a_2) {
        if ((chat.findViewCached(R.id.chatting_reply) as ConstraintLayout?) != null) {
            (chat.findViewCached(R.id.chatting_reply) as ConstraintLayout).setVisibility(View.GONE)
        }
        // The three fields are reset even when the view is gone, so no reply target outlives this
        // call.
        chat.replyMessageId = ""
        chat.replyUserId = ""
        chat.replyContent = ""
    }
}

class HidePreviewAction(
    private val chat: ChattingFragment
) : ((com.google.firebase.firestore.a_2) -> Unit) {
    override fun invoke(document: com.google.firebase.firestore.a_2) {
        // The preview's path is recorded as recently used before previewUrl is cleared; clearing
        // first would pass an empty path, which addRecentEmoticon ignores.
        chat.addRecentEmoticon(chat.previewUrl)
        if ((chat.findViewCached(R.id.chatting_preview) as ConstraintLayout?) != null) {
            (chat.findViewCached(R.id.chatting_preview) as ConstraintLayout)
                .setVisibility(View.GONE)
        }
        chat.previewUrl = ""
    }
}

class ChatSnapshotHandler(
    private val startDate: Date,
    private val chat: ChattingFragment,
    private val firestore: FirebaseFirestore
) : ((tc.t_2) -> Unit) {
    override fun invoke(t: tc.t_2) {
        var count = 0
        var lastTime = startDate
        // Each document becomes a ChatMessage, with type 0 or empty strings for missing fields; a
        // missing mdate falls back to the offset-adjusted now.
        for (document in t.e()) {
            val type = ((document.g("type") as? Number) ?: 0L).toLong()
            val content = (document.h("content") as? String) ?: ""
            val bub = (document.h("muserid") as? String) ?: ""
            val date = (document.e("mdate") as? Date) ?: if (LuvdaHelpers.timeOffset != 0L) {
                Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
            } else {
                Date()
            }
            val etc1 = (document.h("etc1") as? String) ?: ""
            val etc2 = (document.h("etc2") as? String) ?: ""
            val etc3 = (document.h("etc3") as? String) ?: ""
            val dm = ChatMessage(type, document.f(), content, bub, date, etc1, etc2, etc3)

            // Only rows that insertChatting reports as stored count, and lastTime follows the date
            // of the last one stored.
            if (chat.chatDb?.insertChatting(dm) == true) {
                count++
                lastTime = date
            }
        }
        // loadOlderChats asks Firestore for the next 100 chats after lastTime and comes back here,
        // so this pages until a batch stores nothing; e.g. 230 new chats take pages of 100, 100,
        // 30 and then one empty page.
        if (count > 0) {
            chat.loadOlderChats(lastTime)
        } else {
            // lastStatusCheck moves from 0 to 1 here, so the local backup and the chatdbversion
            // write run only while it is still 0.
            if (MainActivity.lastStatusCheck == 0L) {
                // First pass: back up the chat db and record its version
                chat.backupChatDb(null)
                MainActivity.lastStatusCheck = 1
                android.support.v4.media.a_2.h(
                    firestore.a("couples"),
                    "users"
                )
                    .r(MainActivity.Companion.getUserId())
                    .h(mapOf("chatdbversion" to 1L), tc.v_2.d)
            }
            // Whether or not the backup ran, a follow-up for the fragment is posted on the main
            // looper 1000 ms later.
            Handler(Looper.getMainLooper()).postDelayed(androidx.activity.g_2(1, chat), 1000)
        }
    }
}

class ChatHistoryTrimmer(
    private val type: Long,
    private val thumbnail: String,
    private val path: String,
    private val chat: ChattingFragment,
    private val firestore: FirebaseFirestore
) : ((com.google.firebase.firestore.a_2) -> Unit) {
    override fun invoke(t: com.google.firebase.firestore.a_2) {
        val id = t.f()

        val emoticon = Emoticon(type, id, thumbnail, path)
        // The new emoticon, carrying the id of the Firestore document just added, goes to the
        // front of emoticonTypes[0], the recent list.
        chat.emoticonTypes[0].emoticons.add(0, emoticon)

        // Entries past index 19 are walked from the end so removeAt does not shift indexes still
        // to be visited; e.g. with 22 entries, indexes 21 then 20 are deleted in Firestore and
        // locally. An entry with an empty id is kept.
        if (chat.emoticonTypes[0].emoticons.size > 20) {
            for(i in chat.emoticonTypes[0].emoticons.size-1 downTo 20) {
                val deleteId = chat.emoticonTypes[0].emoticons[i].id
                if (deleteId.length > 0) {
                    android.support.v4.media.a_2.h(firestore.a("couples"), "users")
                        .r(MainActivity.Companion.getUserId())
                        .c("emoticons")
                        .r(deleteId)
                        .d()
                    chat.emoticonTypes[0].emoticons.removeAt(i)
                }
            }
        }
    }
}

class BackupDateCallback(
    private val callback: ((Boolean, Long, Long) -> Unit)?
): ((yd.t_2.b_2) -> Unit) {
    override fun invoke(b: yd.t_2.b_2) {
        val date = if (LuvdaHelpers.timeOffset != 0L) {
            Date((System.currentTimeMillis() + LuvdaHelpers.timeOffset))
        } else {
            Date()
        }

        var emoticonVersion = 0L
        // emoticonVersion stays 0 when b.c is null.
        b.c?.let {
            emoticonVersion = it.b
        }

        android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "users")
            .r(MainActivity.Companion.getUserId())
            .h(mapOf("chatbackup" to date), tc.v_2.d)
        // The callback gets true, the version and the millisecond value of the same date written
        // as chatbackup.
        callback?.let {
            it(true, emoticonVersion, date.time)
        }
    }
}
