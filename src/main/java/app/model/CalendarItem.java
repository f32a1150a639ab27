/*
 * Holds one calendar day's data: a day key and date fixed at construction, two diary ids, event
 * text, emoticon and type, plus mutable flags and lists of diary entries and schedules. Equality,
 * hashing and the text form use only the key, date, diary ids, event, emoticon and type, so the
 * flags and lists never affect them.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import java.util.ArrayList;
import java.util.Date;

public final class CalendarItem {
    public final Date date;
    public final long daytime;
    public long emoticon;
    public String event;
    public boolean isHidden;
    public boolean isRepeated;
    public boolean isSelected;
    public String loverDiaryId;
    public String myDiaryId;
    public long type;
    public ArrayList<EventItem> diaryItems = new ArrayList<>();
    public ArrayList<ScheduleItem> schedules = new ArrayList<>();

    /**
     * The three string fields start as empty strings, not null. date is stored as given, and
     * hashCode calls date.hashCode() directly, so date must not be null.
     */
    public CalendarItem(long daytime, Date date) {
        this.daytime = daytime;
        this.date = date;
        String str = "";
        this.myDiaryId = str;
        this.loverDiaryId = str;
        this.event = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarItem)) {
            return false;
        }
        CalendarItem calendarItem = (CalendarItem) other;
        if (this.daytime != calendarItem.daytime || !ig.h_2.a(this.date, calendarItem.date) || !ig.h_2.a(this.myDiaryId, calendarItem.myDiaryId) || !ig.h_2.a(this.loverDiaryId, calendarItem.loverDiaryId) || !ig.h_2.a(this.event, calendarItem.event) || this.emoticon != calendarItem.emoticon || this.type != calendarItem.type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same seven fields that equals compares, seeded with Long.hashCode(daytime)
        // times 31 and ending with Long.hashCode(type).
        return Long.hashCode(this.type) + i_2.c(this.emoticon, i_2.d(this.event, i_2.d(this.loverDiaryId, i_2.d(this.myDiaryId, (this.date.hashCode() + (Long.hashCode(this.daytime) * 31)) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("CalendarItem(daytime=");
        builder.append(this.daytime);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", mydiaryid=");
        builder.append(this.myDiaryId);
        builder.append(", loverdiaryid=");
        builder.append(this.loverDiaryId);
        builder.append(", event=");
        builder.append(this.event);
        builder.append(", emoticon=");
        builder.append(this.emoticon);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(')');
        return builder.toString();
    }
}
