/*
 * Callback that walks every document in a query result and builds a PublicContent from its id and
 * its title, cardtype, card1 and card2 fields. Missing fields get defaults. Each PublicContent is
 * appended to the activity's items list, and the whole adapter is refreshed once after the loop.
 * Items are only appended, never cleared, so running this twice on the same result adds each card
 * twice.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.PublicContent;

public final class EverythingCardsHandler extends Lambda implements hg.Function1
{
    public final AddEverythingActivity activity;

    public EverythingCardsHandler(AddEverythingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        tc.t_2 querySnapshot = (tc.t_2) result;
        Iterator iterator = querySnapshot.e().iterator();

        while (iterator.hasNext()) {
            tc.g_2 document = (tc.g_2) iterator.next();
            String docId = document.f();
            Intrinsics.checkNotNullExpressionValue(docId, "document.id");
            String titleValue = document.h("title");
            // Missing title, card1 and card2 become empty strings, so PublicContent never receives
            // null for them.
            String title = titleValue == null ? "" : titleValue;
            Number cardTypeValue = document.g("cardtype");
            if (cardTypeValue == null) {
                // A missing cardtype defaults to 1. For example, a document with only a title
                // gives cardType 1 and empty card strings.
                cardTypeValue = 1L;
            }
            Intrinsics.checkNotNullExpressionValue(cardTypeValue, "document.getLong(\"cardtype\") ?: 1L");
            long cardType = cardTypeValue.longValue();
            String card1Value = document.h("card1");
            String card1 = card1Value == null ? "" : card1Value;
            String card2 = document.h("card2");
            if (card2 == null) {
                card2 = "";
            }
            PublicContent content = new PublicContent(docId, title, card1, card2, cardType);
            this.activity.items.add(content);
        }

        // The adapter must be set before this runs. If it is unset, this throws after the items
        // have already been added to the list.
        RecyclerView.Adapter adapter = this.activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // notifyDataSetChanged redraws every row, not only the newly added ones.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
