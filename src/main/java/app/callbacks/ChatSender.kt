/*
 * Takes a tc.g_2 and, for a type-4 message, records index into one slot of its \r-separated etc1
 * field. It writes the new value back under holder.chatKey and then passes it, with etc2 and etc3,
 * to the adapter's onCouponAction.
 */
package app.callbacks

import chat.ChatAdapter
import com.jallavo.android.luvda.main.MainActivity
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Lambda

class ChatSender(
    private val index: Int,
    private val firestore: FirebaseFirestore,
    private val holder: ChatAdapter.BalanceHolder
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val doc = p1 as tc.g_2
        if (!doc.b()) return

        // Missing fields fall back to 0 and empty strings, so a message without a type is never
        // updated.
        val type = doc.g("type") ?: 0L
        val muserId = doc.h("muserid").orEmpty()
        val etcRaw = doc.h("etc1").orEmpty()
        val couponName = doc.h("etc2").orEmpty()
        val couponPrice = doc.h("etc3").orEmpty()

        val parts = etcRaw.split("\r")

        // Example: etc1 "a\rb\rc" with index 2 becomes "a\r2\rc" when the current user sent it;
        // parts after the third are dropped from the rebuilt value.
        if (type.toLong() == 4L && parts.size >= 3) {

            val userId = MainActivity.Companion.getUserId()

            // The second slot is written when the current user sent the message, the third otherwise
            val newEtc1 = if (muserId == userId) {
                "${parts[0]}\r$index\r${parts[2]}"
            } else {
                "${parts[0]}\r${parts[1]}\r$index"
            }

            android.support.v4.media.a_2.h(firestore.a("couples"), "chattings")
                .r(holder.chatKey)
                .i(newEtc1, "etc1")

            holder.adapter.onCouponAction?.invoke(
                holder.chatKey,
                newEtc1,
                couponName,
                couponPrice
            )
        }
    }
}
