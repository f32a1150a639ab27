/*
 * Extended event record that adds repeatType, repeatId and memo to the Event fields. All nine
 * public fields are mutable and take part in equals, hashCode and toString. Only title and memo
 * pass the constructor's not-null check, so id, subtype and repeatId may be null. hashCode has an
 * explicit null branch for each of those three.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import ig.Intrinsics;

public final class EventItem {
    public String id;
    public String memo;
    public String repeatId;
    public long daytime;
    public long emoticon;
    public String subtype;
    public String title;
    public long type;
    public long repeatType;

    /**
     * Unlike Event, the arguments follow field order: id, title, emoticon, type, subtype, daytime,
     * repeatType, repeatId, memo.
     */
    public EventItem(String id, String title, long emoticon, long type, String subtype, long daytime, long repeatType, String repeatId, String memo) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(memo, "memo");
        this.id = id;
        this.title = title;
        this.emoticon = emoticon;
        this.type = type;
        this.subtype = subtype;
        this.daytime = daytime;
        this.repeatType = repeatType;
        this.repeatId = repeatId;
        this.memo = memo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventItem)) {
            return false;
        }
        EventItem eventItem = (EventItem) obj;
        return Intrinsics.areEqual((Object) this.id, (Object) eventItem.id) && Intrinsics.areEqual((Object) this.title, (Object) eventItem.title) && this.emoticon == eventItem.emoticon && this.type == eventItem.type && Intrinsics.areEqual((Object) this.subtype, (Object) eventItem.subtype) && this.daytime == eventItem.daytime && this.repeatType == eventItem.repeatType && Intrinsics.areEqual((Object) this.repeatId, (Object) eventItem.repeatId) && Intrinsics.areEqual((Object) this.memo, (Object) eventItem.memo);
    }

    @Override
    public final int hashCode() {
        // A null id contributes 0 to the starting value.
        int hashCode = (this.id == null ? 0 : this.id.hashCode()) * 31;
        int titleHash = i_2.d(this.title, hashCode, 31);
        int emoticonHash = i_2.c(this.emoticon, titleHash, 31);
        int typeHash = i_2.c(this.type, emoticonHash, 31);
        // A null subtype skips the helper and contributes typeHash * 31; for a typeHash of 10 that
        // is 310.
        int subtypeHash = this.subtype == null ? typeHash * 31 : i_2.d(this.subtype, typeHash, 31);
        int daytimeHash = i_2.c(this.daytime, subtypeHash, 31);
        int repeatTypeHash = i_2.c(this.repeatType, daytimeHash, 31);
        // repeatId gets the same treatment: a null value yields repeatTypeHash * 31.
        int repeatIdHash = this.repeatId == null ? repeatTypeHash * 31 : i_2.d(this.repeatId, repeatTypeHash, 31);
        // memo has no null branch here and is added as the final, unmultiplied term.
        return this.memo.hashCode() + repeatIdHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("EventItem(id=");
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
        // These labels are lowercase (repeattype, repeatid) and differ from the field names
        // repeatType and repeatId.
        builder.append(", repeattype=");
        builder.append(this.repeatType);
        builder.append(", repeatid=");
        builder.append(this.repeatId);
        builder.append(", memo=");
        builder.append(this.memo);
        builder.append(')');
        return builder.toString();
    }
}
