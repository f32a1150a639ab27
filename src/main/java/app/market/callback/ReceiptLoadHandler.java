/*
 * Turns each document in a Firestore query result into a Receipt and appends it to
 * activity.receipts. It then resets the page offset to 0 and redraws. A missing count becomes 0, a
 * missing type becomes 1, and a missing title or data becomes "". A missing mdate becomes the
 * current time, shifted by LuvdaHelpers.timeOffset when that offset is nonzero.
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
 * Callback for processing the initial set of receipt (purchase history) documents from Firestore.
 * Parses each document snapshot into a Receipt object and adds it to the activity's receipt list,
 * then triggers the first page display.
 */
public final class ReceiptLoadHandler extends Lambda<Unit> implements Function1<QuerySnapshot, Unit> {

    @NonNull
    public final ReceiptActivity activity;

    public ReceiptLoadHandler(@NonNull final ReceiptActivity activity) {
        super(1);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Unit invoke(final QuerySnapshot querySnapshot) {
        // Receipts are appended without clearing, so calling this twice keeps the earlier entries
        // too.
        for (DocumentSnapshot document : querySnapshot) {
            String documentId = document.getId();

            Long countLong = document.getLong("count");
            long count = countLong != null ? countLong : 0L;
            Date date = document.getDate("mdate");
            if (date == null) {
                // Example: an offset of 5000 stamps a dateless receipt 5 seconds after the device
                // clock; with an offset of 0, both branches give the plain device time.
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
        // The offset is reset before updatePage, so the display starts at the first receipt.
        activity.pageOffset = 0;
        activity.updatePage();
        return Unit.INSTANCE;
    }
}
