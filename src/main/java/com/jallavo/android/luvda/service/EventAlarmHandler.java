/*
 * Turns a snapshot of a couple's events into local notifications plus stored notification records
 * for the current day. For each event it reads daytime, type, title and subtype. It then either
 * raises a same-day D-0 alert gated by the settings list, or looks for an advance reminder whose
 * offset before the event lands on today. Each alert is shown through
 * AlarmReceiver.Companion.showNotification and is also added to the user's notifications
 * collection in Firestore.
 */
package com.jallavo.android.luvda.service;

import android.content.Context;

import com.jallavo.android.luvda.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import app.callback3.LuvdaHelpers.CommonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import pg.j_2;

public final class EventAlarmHandler extends Lambda implements Function1 {
    public final Date $date;
    public final long $today;
    /**
     * Positional flag strings read by index 0 through 5: indices 0 to 3 gate event types 1, 3, 4
     * and 2 on the event day, index 4 holds the advance-reminder spec, and index 5 switches
     * same-day alerts.
     */
    public final List<String> settings;
    public final AlarmReceiver this$0;
    public final Context $context;
    public final FirebaseFirestore $ref;
    public final String $coupleId;
    /**
     * Held as a Ref.ObjectRef, so the user id is read from element at the moment a record is
     * written, not when the handler is built.
     */
    public final Ref.ObjectRef<String> $userId;

    public EventAlarmHandler(long today, List<String> settings, AlarmReceiver receiver, Context context, Date date,
                                FirebaseFirestore ref, String coupleId, Ref.ObjectRef<String> userId) {
        super(1);
        this.$today = today;
        this.settings = settings;
        this.this$0 = receiver;
        this.$context = context;
        this.$date = date;
        this.$ref = ref;
        this.$coupleId = coupleId;
        this.$userId = userId;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot snapshot = (QuerySnapshot) o;
        Iterator<DocumentSnapshot> iterator = snapshot.getDocuments().iterator();

        while(iterator.hasNext()) {
            DocumentSnapshot eventDoc = iterator.next();
            Number number = eventDoc.g("daytime");
            // Missing fields get fallbacks: daytime 0, type 1, and empty strings for title and
            // subtype.
            long daytime = number != null?number.longValue():0L;
            number = eventDoc.g("type");
            String titleValue = eventDoc.getString("title");
            String title = titleValue != null ? titleValue : "";
            int eventType = (int)(number != null?number.longValue():1L);
            String subTypeValue = eventDoc.getString("subtype");
            String subType = subTypeValue != null ? subTypeValue : "";
            // The same-day path runs only when the event's day key equals today and settings[5] is
            // "1". A same-day event that fails the flag falls into the next branch, which skips
            // it.
            if (daytime == this.$today && Intrinsics.areEqual(this.settings.get(5), "1")) {
                // Same-day alarm, only for the event types enabled in the settings
                boolean enabled = eventType == 1 && Intrinsics.areEqual(this.settings.get(0), "1")
                        || eventType == 3 && Intrinsics.areEqual(this.settings.get(1), "1")
                        || eventType == 4 && Intrinsics.areEqual(this.settings.get(2), "1")
                        || (eventType == 2 && !Intrinsics.areEqual(this.settings.get(3), "0")
                                ? j_2.b0(this.settings.get(3), subType)
                                : eventType == 9);
                // Types 1, 3 and 4 each need their own flag set to "1". Type 2 needs settings[3]
                // to be something other than "0" and then defers to j_2.b0 with the subtype. Type
                // 9 passes with no flag, and any other type is dropped.
                if (enabled) {
                    // The title is built by a_2.g from the "[D-0] " prefix and the event title.
                    // The body is the eventalarm_event1 string formatted with the title as its
                    // single argument.
                    String noticeTitle = androidx.appcompat.widget.a_2.g("[D-0] ", title);
                    String format = this.$context.getString(R.string.eventalarm_event1);
                    String noticeBody = androidx.appcompat.widget.a_2.h(new Object[]{title}, 1, format, "format(this, *args)");
                    AlarmReceiver.Companion.showNotification(this.this$0, this.$context, noticeTitle, noticeBody);
                    // The stored record has type 4, empty contentid and userid, the alert text,
                    // and the handler's $date as mdate. add lets Firestore choose the document id,
                    // so each run that matches writes a new record.
                    HashMap notification = MapsKt.hashMapOf(new Pair[]{new Pair<>("type", 4L), new Pair<>("contentid", ""), new Pair<>("userid", ""), new Pair<>("title", title), new Pair<>("content", noticeBody), new Pair<>("mdate", this.$date)});
                    this.$ref.collection("couples").document(this.$coupleId).collection("users").document(this.$userId.element).collection("notifications").add(notification);
                }
            } else if (daytime == this.$today || Intrinsics.areEqual(this.settings.get(4), "0")) {
                // No advance reminder for this event
            } else {
                // The advance reminder spec is settings[4] passed to j_2.m0 with "_". The first
                // part is the largest offset in days, and the second part decides whether smaller
                // offsets are tried too. A result with fewer than two parts gives no reminder.
                List parts = j_2.m0(this.settings.get(4), new String[]{"_"});
                if (parts.size() < 2) {
                } else {
                    // Counts i down from the first part to 1. Example for an event on day E with
                    // parts "3" and "1": E-3, E-2 and E-1 are checked in turn, and the one equal
                    // to today fires. With "3" and "0", only E-3 is checked, because the loop
                    // breaks after one pass.
                    for (int i = Integer.parseInt((String) parts.get(0)); i > 0; --i) {
                        Calendar cal = Calendar.getInstance();
                        // A day key that cannot be parsed falls back to now, so the offsets are
                        // then measured from the current date.
                        Date eventDate = CommonUtils.Companion.parseDayKey(daytime);
                        if (eventDate == null) {
                            eventDate = new Date();
                        }

                        cal.setTime(eventDate);
                        // Calendar field 6 is DAY_OF_YEAR, so this steps back i calendar days and
                        // rolls correctly across month and year ends.
                        cal.add(6, -i);
                        Date reminderDate = cal.getTime();
                        // Only one offset can land on today, so the break after a match simply
                        // ends the loop for this event.
                        if (CommonUtils.Companion.dateToDayKey(reminderDate, false) == this.$today) {
                            // The title carries the matched offset; for example, i = 2 gives
                            // "[D-2] " followed by the title. The body comes from
                            // eventalarm_event2.
                            String noticeTitle = "[D-" + i + "] " + title;
                            String format = this.$context.getString(R.string.eventalarm_event2);
                            String noticeBody = androidx.appcompat.widget.a_2.h(new Object[]{title}, 1, format, "format(this, *args)");
                            AlarmReceiver.Companion.showNotification(this.this$0, this.$context, noticeTitle, noticeBody);
                            HashMap notification = MapsKt.hashMapOf(new Pair[]{new Pair<>("type", 4L), new Pair<>("contentid", ""), new Pair<>("userid", ""), new Pair<>("title", title), new Pair<>("content", noticeBody), new Pair<>("mdate", this.$date)});
                            this.$ref.collection("couples").document(this.$coupleId).collection("users").document(this.$userId.element).collection("notifications").add(notification);
                            break;
                        }

                        // A second part of "0" limits the check to the first, largest offset.
                        if (Intrinsics.areEqual(parts.get(1), "0")) {
                            break;
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
