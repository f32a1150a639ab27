/*
 * Holds one schedule entry: id, title, start and end day keys, a time string, repeat type and
 * repeat id, member id and memo. All nine fields are public and mutable, and equals, hashCode and
 * toString each use all of them.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

public final class ScheduleItem {
    public String id;
    public String memberId;
    public String memo;
    public long edaytime;
    public long repeatType;
    public String repeatId;
    public long sdaytime;
    public String timestr;
    public String title;

    /**
     * Values are stored as given, with no check that sdaytime is not after edaytime.
     */
    public ScheduleItem(String id, String title, long sdaytime, long edaytime, String timestr, long repeattype, String repeatid, String memberid, String memo) {
        this.id = id;
        this.title = title;
        this.sdaytime = sdaytime;
        this.edaytime = edaytime;
        this.timestr = timestr;
        this.repeatType = repeattype;
        this.repeatId = repeatid;
        this.memberId = memberid;
        this.memo = memo;
    }

    /**
     * Every field is mutable and compared, so editing an item held in a HashSet or used as a
     * HashMap key changes its equality and hash; lookups then fail unless the item is removed
     * before the edit and re-added after it.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduleItem)) {
            return false;
        }
        ScheduleItem scheduleItem = (ScheduleItem) other;
        if (!ig.h_2.a(this.id, scheduleItem.id) || !ig.h_2.a(this.title, scheduleItem.title) || this.sdaytime != scheduleItem.sdaytime || this.edaytime != scheduleItem.edaytime || !ig.h_2.a(this.timestr, scheduleItem.timestr) || this.repeatType != scheduleItem.repeatType || !ig.h_2.a(this.repeatId, scheduleItem.repeatId) || !ig.h_2.a(this.memberId, scheduleItem.memberId) || !ig.h_2.a(this.memo, scheduleItem.memo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id and memo are hashed by direct calls, so both must be non-null. The fold starts from
        // id.hashCode() times 31 and ends by adding memo.hashCode().
        return this.memo.hashCode() + i_2.d(this.memberId, i_2.d(this.repeatId, i_2.c(this.repeatType, i_2.d(this.timestr, i_2.c(this.edaytime, i_2.c(this.sdaytime, i_2.d(this.title, this.id.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("ScheduleItem(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", sdaytime=");
        builder.append(this.sdaytime);
        builder.append(", edaytime=");
        builder.append(this.edaytime);
        builder.append(", timestr=");
        builder.append(this.timestr);
        builder.append(", repeattype=");
        builder.append(this.repeatType);
        builder.append(", repeatid=");
        builder.append(this.repeatId);
        builder.append(", memberid=");
        builder.append(this.memberId);
        builder.append(", memo=");
        builder.append(this.memo);
        builder.append(')');
        return builder.toString();
    }
}
