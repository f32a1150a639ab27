/*
 * Rebuilds the static MarketActivity.bundles list from a Firestore query result, one MarketItem
 * per document, then refreshes bundleAdapter. Each item takes the document id, a name from the
 * field for the current language, an image name and a product list. Missing fields become empty
 * values, so no document is skipped.
 */
package app.market.callback;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.market.MarketActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.callback3.LuvdaHelpers;
import app.model.MarketItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for processing the product bundle list from Firestore.
 * Parses document snapshots into MarketItem objects and updates the bundle adapter.
 */
public final class ProductListHandler extends Lambda<Unit> implements hg.Function1<QuerySnapshot, Unit> {

    @NonNull
    public final MarketActivity activity;

    public ProductListHandler(@NonNull final MarketActivity activity) {
        super(1);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Unit invoke(final QuerySnapshot querySnapshot) {
        // Cleared first, so each result replaces the list instead of appending; an empty result
        // leaves no bundles.
        MarketActivity.bundles.clear();
        for (DocumentSnapshot document : querySnapshot.getDocuments()) {
            String documentId = document.getId();
            // The field key is "name_" plus the value from getLanguage, so a language code X reads
            // "name_X"; a missing field gives "".
            String name = document.getString("name_" + LuvdaHelpers.CommonUtils.getLanguage());
            if (name == null) name = "";
            String imageName = document.getString("image_" + LuvdaHelpers.CommonUtils.getLanguage());
            // The image name falls back from the language field to the plain "image" field, then
            // to "".
            if (imageName == null) imageName = document.getString("image");
            if (imageName == null) imageName = "";
            Object productIds = document.get("products");
            // "products" is used only when it is a List; a missing field or any other type gives
            // an empty list. Element types are not checked.
            List list = productIds instanceof List ? (List) productIds : null;
            if (list == null) list = CollectionsKt.emptyList();
            MarketItem marketItem = new MarketItem(documentId, name, imageName, list);
            MarketActivity.bundles.add(marketItem);
        }
        // Called once after the whole loop, so the adapter redraws with the complete list.
        activity.bundleAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
