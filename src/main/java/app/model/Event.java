/*
 * Calendar event record with six mutable public fields. equals compares all six, hashCode folds
 * them in the order id, title, emoticon, type, subtype, daytime, and toString prints the same
 * order. title and subtype pass the constructor's not-null check, while id may be null.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import ig.Intrinsics;

public final class Event {
    public String id;
    public long daytime;
    public long emoticon;
    public String subtype;
    public String title;
    public long type;

    /**
     * The constructor takes the three longs first (emoticon, type, daytime), then id, title and
     * subtype. Swapping emoticon and type still compiles, because both are long.
     */
    public Event(long emoticon, long type, long daytime, String id, String title, String subtype) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtype, "subtype");
        this.id = id;
        this.title = title;
        this.emoticon = emoticon;
        this.type = type;
        this.subtype = subtype;
        this.daytime = daytime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        return Intrinsics.areEqual((Object) this.id, (Object) event.id) && Intrinsics.areEqual((Object) this.title, (Object) event.title) && this.emoticon == event.emoticon && this.type == event.type && Intrinsics.areEqual((Object) this.subtype, (Object) event.subtype) && this.daytime == event.daytime;
    }

    @Override
    public final int hashCode() {
        // A null id contributes 0, so an event without an id still hashes.
        int hashCode = (this.id == null ? 0 : this.id.hashCode()) * 31;
        int titleHash = i_2.d(this.title, hashCode, 31);
        int emoticonHash = i_2.c(this.emoticon, titleHash, 31);
        int typeHash = i_2.c(this.type, emoticonHash, 31);
        int subtypeHash = i_2.d(this.subtype, typeHash, 31);
        // daytime closes the hash as an unmultiplied final term.
        return Long.hashCode(this.daytime) + subtypeHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("Event(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", emoticon=");
        builder.append(this.emoticon);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", subtype=");
        builder.append(this.subtype);
        builder.append(", daytime=");
        builder.append(this.daytime);
        builder.append(')');
        return builder.toString();
    }
}
