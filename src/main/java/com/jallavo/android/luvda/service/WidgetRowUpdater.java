/*
 * Fills up to four event rows of the upcoming-events widget from the event query result. It then
 * pushes the completed RemoteViews, including the counter set earlier by CountdownUpdater, to
 * every widget id. Row i of the layout takes the i-th document in query order and shows an icon,
 * the title and a D-day label.
 */
package com.jallavo.android.luvda.service;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.jallavo.android.luvda.R;
import com.google.firebase.firestore.QuerySnapshot;

import app.callback3.LuvdaHelpers.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WidgetRowUpdater extends Lambda implements hg.Function1 {
    public final long $today;
    public final RemoteViews $views;
    public final AppWidgetManager $manager;
    public final int[] $appWidgetIds;
    public final LuvdaUpcomingWidgetProvider this$0;

    public WidgetRowUpdater(LuvdaUpcomingWidgetProvider provider, RemoteViews views, long today, AppWidgetManager manager,
                               int[] appWidgetIds) {
        super(1);
        this.this$0 = provider;
        this.$views = views;
        this.$today = today;
        this.$manager = manager;
        this.$appWidgetIds = appWidgetIds;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot qs = (QuerySnapshot) o;
        int size = qs.getDocuments().size();

        // Stops at the document count or at four, whichever is smaller. With fewer documents, the
        // unused rows are left untouched and keep their previous content.
        for (int i = 0; i < size && i < 4; ++i) {

            String titleValue = qs.getDocuments().get(i).getString("title");
            String title = titleValue != null ? titleValue : "";
            // A missing daytime becomes 0, and a missing emoticon becomes 1, which is the first
            // icon.
            Number number = qs.getDocuments().get(i).g("daytime");
            long daytime = number != null ? number.longValue() : 0L;
            number = qs.getDocuments().get(i).g("emoticon");
            long emoticon = number != null ? number.longValue() : 1L;
            // Emoticon values from 1 to eventIcons.length map to the value minus one; for example,
            // 15 gives index 14. Zero, negative values or 16 and above fall back to index 0, so
            // the array read stays in range.
            int eventIndex = emoticon >= 1L && emoticon <= this.this$0.eventIcons.length ?
                    (int)(emoticon - 1L) :
                    0;
            // Each row has its own view ids, so the index picks which set to fill. The default
            // branch only ever sees i == 3 because the loop stops at four.
            switch (i) {
                case 0:
                    this.$views.setImageViewResource(R.id.coming_eventimage1, this.this$0.eventIcons[eventIndex]);
                    this.$views.setTextViewText(R.id.coming_eventtitle1, title);
                    // The label is "D - " followed by daysBetween(today, daytime), using the same
                    // today key for every row.
                    this.$views.setTextViewText(R.id.coming_eventdday1, "D - " + CommonUtils.Companion.daysBetween(this.$today, daytime));
                    break;
                case 1:
                    this.$views.setImageViewResource(R.id.coming_eventimage2, this.this$0.eventIcons[eventIndex]);
                    this.$views.setTextViewText(R.id.coming_eventtitle2, title);
                    this.$views.setTextViewText(R.id.coming_eventdday2, "D - " + CommonUtils.Companion.daysBetween(this.$today, daytime));
                    break;
                case 2:
                    this.$views.setImageViewResource(R.id.coming_eventimage3, this.this$0.eventIcons[eventIndex]);
                    this.$views.setTextViewText(R.id.coming_eventtitle3, title);
                    this.$views.setTextViewText(R.id.coming_eventdday3, "D - " + CommonUtils.Companion.daysBetween(this.$today, daytime));
                    break;
                default:
                    this.$views.setImageViewResource(R.id.coming_eventimage4, this.this$0.eventIcons[eventIndex]);
                    this.$views.setTextViewText(R.id.coming_eventtitle4, title);
                    this.$views.setTextViewText(R.id.coming_eventdday4, "D - " + CommonUtils.Companion.daysBetween(this.$today, daytime));
            }
        }

        AppWidgetManager manager = this.$manager;
        // A null manager skips the push, so the views are built but never shown.
        if (manager != null) {
            // One call applies the same RemoteViews to every id in $appWidgetIds, so all instances
            // of this widget show identical rows.
            manager.updateAppWidget(this.$appWidgetIds, this.$views);
        }

        return Unit.INSTANCE;
    }
}
