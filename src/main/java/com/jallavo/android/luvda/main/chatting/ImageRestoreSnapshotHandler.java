/*
 * Loads restore state from the first document of a query snapshot into the activity, then fills
 * two result views. The document id goes into documentId and the "checked" value into
 * restoreCount, and the chosen branch depends on restoreCount. A value of -2 shows status 4 with
 * mdate, -1 shows status 2 with mdate, and any other value shows status 3 with the count and an
 * sdate to edate range. An empty snapshot changes nothing, and the activity fields are set even
 * when the views cannot be found.
 */
package com.jallavo.android.luvda.main.chatting;

import android.widget.TextView;

import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.R;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.util.Date;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;

public final class ImageRestoreSnapshotHandler extends Lambda implements Function1 {
    public final ChattingImageRestoreActivity activity;

    public ImageRestoreSnapshotHandler(ChattingImageRestoreActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot snapshot = (QuerySnapshot) o;
        // Only the first document is used; any others in the snapshot are ignored.
        if (!snapshot.getDocuments().isEmpty()) {
            ChattingImageRestoreActivity p1 = this.activity;
            String id = ((DocumentSnapshot) snapshot.getDocuments().get(0)).getId();
            Intrinsics.checkNotNullExpressionValue(id, "snapshot.documents[0].id");
            p1.documentId = id;
            ChattingImageRestoreActivity p2 = this.activity;
            Long checked = ((DocumentSnapshot) snapshot.getDocuments().get(0)).getLong("checked");
            // A missing "checked" field becomes -1 and so selects the same status-2 display as a
            // stored -1.
            p2.restoreCount = checked == null ? -1L : checked.longValue();
            Date date = ((DocumentSnapshot) snapshot.getDocuments().get(0)).getDate("mdate");
            // A missing mdate falls back to the current time, so the -2 and -1 displays then show
            // when the snapshot arrived.
            if (date == null) {
                date = new Date();
            }
            Number start = ((DocumentSnapshot) snapshot.getDocuments().get(0)).getLong("sdate");
            // A missing sdate or edate becomes 0 before it reaches parseDayKey.
            long longValue = (start == null ? Long.valueOf(0L) : start).longValue();
            Number end = ((DocumentSnapshot) snapshot.getDocuments().get(0)).getLong("edate");
            long longValue2 = (end == null ? Long.valueOf(0L) : end).longValue();
            // documentId and restoreCount are already stored at this point, so a missing view only
            // skips the display.
            if (this.activity.findCachedView(R.id.chattingimagerestore_result1) != null) {
                ChattingImageRestoreActivity p3 = this.activity;
                long status = p3.restoreCount;
                TextView textView2;
                DateFormat mediumDateFormat;
                DateFormat timeFormat;
                StringBuilder sb;
                String print;
                // The value is read back from the activity field set just above, so -2 is the
                // stored "checked" value.
                if (status == -2L) {
                    ((TextView) p3.findCachedView(R.id.chattingimagerestore_result1)).setText((CharSequence) this.activity.getString(R.string.v310_chatting_imagerestorestatus4));
                    textView2 = (TextView) this.activity.findCachedView(R.id.chattingimagerestore_result2);
                    ChattingImageRestoreActivity chattingImageRestoreActivity2 = this.activity;
                    Intrinsics.checkNotNullParameter(chattingImageRestoreActivity2, "context");
                    mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(chattingImageRestoreActivity2);
                    timeFormat = android.text.format.DateFormat.getTimeFormat(chattingImageRestoreActivity2);
                    sb = new StringBuilder();
                    print = sb.append(mediumDateFormat.format(date)).append(' ').append(timeFormat.format(date)).toString();
                } else if (status != -1L) {
                    // When parseDayKey returns null, that end of the range falls back to the current
                    // time.
                    Date startDate = LuvdaHelpers.CommonUtils.parseDayKey(longValue);
                    Date from = startDate == null ? new Date() : startDate;
                    Date endDate = LuvdaHelpers.CommonUtils.parseDayKey(longValue2);
                    Date to = endDate == null ? new Date() : endDate;
                    TextView resultView = (TextView) this.activity.findCachedView(R.id.chattingimagerestore_result1);
                    String format = this.activity.getString(R.string.v310_chatting_imagerestorestatus3);
                    Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.v310_\u2026ting_imagerestorestatus3)");
                    // restoreCount is passed as the only format argument, together with the first
                    // result view, so the status-3 text carries the count.
                    androidx.appcompat.widget.l_2.m(new Object[]{this.activity.restoreCount}, 1, format, "format(this, *args)", resultView);
                    textView2 = (TextView) this.activity.findCachedView(R.id.chattingimagerestore_result2);
                    // The range reads as "start ~ end", formatted by formatDateTime.
                    print = LuvdaHelpers.CommonUtils.formatDateTime(from) + " ~ " + LuvdaHelpers.CommonUtils.formatDateTime(to);
                } else {
                    ((TextView) p3.findCachedView(R.id.chattingimagerestore_result1)).setText((CharSequence) this.activity.getString(R.string.v310_chatting_imagerestorestatus2));
                    textView2 = (TextView) this.activity.findCachedView(R.id.chattingimagerestore_result2);
                    ChattingImageRestoreActivity chattingImageRestoreActivity2 = this.activity;
                    Intrinsics.checkNotNullParameter(chattingImageRestoreActivity2, "context");
                    mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(chattingImageRestoreActivity2);
                    timeFormat = android.text.format.DateFormat.getTimeFormat(chattingImageRestoreActivity2);
                    sb = new StringBuilder();
                    print = sb.append(mediumDateFormat.format(date)).append(' ').append(timeFormat.format(date)).toString();
                }
                // Each of the three branches assigns textView2 and print, so the second result
                // view is always updated here.
                textView2.setText((CharSequence) print);
            }
        }
        // The return value is always Unit, whether the snapshot was empty or not.
        return Unit.INSTANCE;
    }
}
