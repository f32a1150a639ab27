/*
 * Immutable record of a chat date marker: a day key, a message id, a date and a count, all set
 * once in the constructor. equals compares all four fields, and hashCode combines the same four,
 * seeded with Long.hashCode(daytime) times 31.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import java.util.Date;

public final class ChatDateMessage {
    public final long count;
    public final Date date;
    public final long daytime;
    public final String msgId;

    public ChatDateMessage(long daytime, String msgid, Date mdate, long count) {
        this.daytime = daytime;
        this.msgId = msgid;
        this.date = mdate;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatDateMessage)) {
            return false;
        }
        ChatDateMessage chatDateMessage = (ChatDateMessage) other;
        if (this.daytime != chatDateMessage.daytime || !ig.h_2.a(this.msgId, chatDateMessage.msgId) || !ig.h_2.a(this.date, chatDateMessage.date) || this.count != chatDateMessage.count) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // date.hashCode() is called directly, so a null date makes hashing throw a
        // NullPointerException.
        return Long.hashCode(this.count) + ((this.date.hashCode() + i_2.d(this.msgId, Long.hashCode(this.daytime) * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("ChatDateMessage(daytime=");
        builder.append(this.daytime);
        builder.append(", msgid=");
        builder.append(this.msgId);
        builder.append(", mdate=");
        builder.append(this.date);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(')');
        return builder.toString();
    }
}
