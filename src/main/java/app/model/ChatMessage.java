/*
 * Holds one chat message: a type code, message id, text, sender id and date fixed at construction,
 * three mutable extra strings, and a mutable Coupon attachment. equals and hashCode cover the
 * eight constructor values but not attachment, so two messages that differ only in their coupon
 * are equal.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import java.util.Date;

public final class ChatMessage {
    /**
     * Set separately from the constructor, and also left out of toString.
     */
    public Coupon attachment;
    public final String content;
    public final Date date;
    /**
     * The extra strings take part in equals and hashCode while being mutable, so changing one
     * after the message is stored in a hash-based set or map leaves it filed under its old hash.
     */
    public String extra1;
    public String extra2;
    public String extra3;
    public final String msgId;
    public final long type;
    public final String userId;

    public ChatMessage(long type, String msgid, String content, String muserid, Date mdate, String etc1, String etc2, String etc3) {
        this.type = type;
        this.msgId = msgid;
        this.content = content;
        this.userId = muserid;
        this.date = mdate;
        this.extra1 = etc1;
        this.extra2 = etc2;
        this.extra3 = etc3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMessage)) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) other;
        if (this.type != chatMessage.type || !ig.h_2.a(this.msgId, chatMessage.msgId) || !ig.h_2.a(this.content, chatMessage.content) || !ig.h_2.a(this.userId, chatMessage.userId) || !ig.h_2.a(this.date, chatMessage.date) || !ig.h_2.a(this.extra1, chatMessage.extra1) || !ig.h_2.a(this.extra2, chatMessage.extra2) || !ig.h_2.a(this.extra3, chatMessage.extra3)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // extra3 and date are hashed by direct calls and must be non-null.
        return this.extra3.hashCode() + i_2.d(this.extra2, i_2.d(this.extra1, (this.date.hashCode() + i_2.d(this.userId, i_2.d(this.content, i_2.d(this.msgId, Long.hashCode(this.type) * 31, 31), 31), 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("ChatMessage(type=");
        builder.append(this.type);
        builder.append(", msgid=");
        builder.append(this.msgId);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", muserid=");
        builder.append(this.userId);
        builder.append(", mdate=");
        builder.append(this.date);
        builder.append(", etc1=");
        builder.append(this.extra1);
        builder.append(", etc2=");
        builder.append(this.extra2);
        builder.append(", etc3=");
        builder.append(this.extra3);
        builder.append(')');
        return builder.toString();
    }
}
