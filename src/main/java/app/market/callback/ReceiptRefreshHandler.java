/*
 * Handles a further batch of receipt documents for ReceiptActivity. A non-empty batch is parsed
 * with the same defaults as the first load, appended to activity.receipts, and shown with
 * updatePage. Unlike the first load, pageOffset is left unchanged. An empty batch sets hasNextPage
 * to true and sets hasPrevPage from whether pageOffset is at most 0. It then calls either
 * updateNavButtons alone or updatePage, depending on whether the offset has reached the end of the
 * list.
 */
package app.market.callback;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.market.ReceiptActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.callback3.LuvdaHelpers;
import app.model.Receipt;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for processing the next set of receipt documents.
 * Appends them to the activity's receipt list and updates the displayed page;
 * when no documents arrive, updates the paging state instead.
 */
public final class ReceiptRefreshHandler extends Lambda<Unit> implements hg.Function1<QuerySnapshot, Unit> {

    @NonNull
    public final ReceiptActivity activity;

    public ReceiptRefreshHandler(@NonNull final ReceiptActivity activity) {
        super(1);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Unit invoke(final QuerySnapshot querySnapshot) {
        // The emptiness check uses getDocuments, while the loop iterates the snapshot directly.
        if (!querySnapshot.getDocuments().isEmpty()) {
            for (DocumentSnapshot document : querySnapshot) {
                String documentId = document.getId();

                Long countLong = document.getLong("count");
                long count = countLong != null ? countLong : 0L;
                Date date = document.getDate("mdate");
                if (date == null) {
                    if (LuvdaHelpers.timeOffset != 0L) {
                        date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                    } else {
                        date = new Date();
                    }
                }
                Long typeLong = document.getLong("type");
                long type = typeLong != null ? typeLong : 1L;
                String title = document.getString("title");
                if (title == null) title = "";
                String data = document.getString("data");
                if (data == null) data = "";
                Receipt receipt = new Receipt(count, type, documentId, title, data, date);
                activity.receipts.add(receipt);
            }
            // pageOffset is kept, so the page is redrawn at the current position with the new
            // receipts available.
            activity.updatePage();
        } else {
            activity.hasNextPage = true;
            // Example: pageOffset 0 sets hasPrevPage to true, and pageOffset 20 sets it to false.
            activity.hasPrevPage = activity.pageOffset <= 0;
            // Example: with 20 receipts, pageOffset 20 only refreshes the buttons, while
            // pageOffset 10 still has receipts to show and redraws the page.
            if (activity.pageOffset >= activity.receipts.size()) {
                activity.updateNavButtons();
            } else {
                activity.updatePage();
            }
        }
        return Unit.INSTANCE;
    }
}
