/*
 * Fills an EmoticonActivity's emoticon list when invoked with a Firestore QuerySnapshot. First
 * come the type-3 products in MainActivity.pendingItems that have a matching entry in
 * MainActivity.pendingAlarms, then one entry per snapshot document. After that, the hidden ids and
 * the saved sort order, both read from default shared preferences, are applied, and the adapter is
 * refreshed. Entries are appended to activity.emoticons, so existing contents stay and a repeated
 * call adds them again.
 */
package app.callbacks;

import androidx.preference.PreferenceManager;

import app.callback3.LuvdaHelpers;
import app.model.EmoticonType;
import app.model.Product;
import app.model.Product2;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.EmoticonActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 이모티콘 목록을 로드한다.
 */
public final class EmoticonLoadAction extends Lambda implements hg.Function1 {
    public final EmoticonActivity activity;

    @Override
    public final Object invoke(Object p1) {
        QuerySnapshot documentsSnapshot = (QuerySnapshot) p1;

        // 이모티콘 항목 추가
        ArrayList<Product> products = MainActivity.pendingItems;
        // Type-3 products are collected first, keeping their order in pendingItems.
        ArrayList<Product> filtered = new ArrayList<>();
        Iterator<Product> productIterator = products.iterator();
        while (productIterator.hasNext()) {
            Product oProduct = productIterator.next();
            if (oProduct.type == 3L) {
                filtered.add(oProduct);
            }
        }

        Iterator<Product> filteredIterator = filtered.iterator();
        while (filteredIterator.hasNext()) {
            Product oProduct = filteredIterator.next();
            Product2 found = null;
            // The first Product2 with the same id wins; a product with no match adds nothing.
            for (Product2 info : MainActivity.pendingAlarms) {
                if (Intrinsics.areEqual(info.id, oProduct.id)) {
                    found = info;
                    break;
                }
            }
            if (found != null) {
                // Entries from this source are always created with premium false.
                EmoticonType oType = new EmoticonType(found.id, found.name, false);
                activity.emoticons.add(oType);
                // Thumbnail and description come from elements 2 and 3 of the first data item
                // whose list from m0 with a comma separator has at least four elements; if no item
                // qualifies, they keep whatever the constructor set.
                for (String item : found.data) {
                    List parts = pg.j_2.m0(item, new String[]{","});
                    if (parts.size() >= 4) {
                        oType.thumbnail = (String) parts.get(2);
                        oType.description = (String) parts.get(3);
                        break;
                    }
                }
            }
        }

        // 나머지 이모티콘 항목 추가
        for (DocumentSnapshot oDoc : documentsSnapshot.getDocuments()) {
            String emoticonTypeId = oDoc.getId();
            Intrinsics.checkNotNullExpressionValue(emoticonTypeId, "document.id");
            Boolean premium = oDoc.getBoolean("premium");
            // A missing premium field counts as false.
            if (premium == null) {
                premium = Boolean.FALSE;
            }
            boolean isPremium = premium;

            StringBuilder nameKey = android.support.v4.media.a_2.g("name_");
            String langCode = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String[] languages = LuvdaHelpers.SUPPORTED_LANGUAGES;
            int languageIndex = 0;
            // Only the first two entries of SUPPORTED_LANGUAGES are checked. A langCode equal to
            // either is kept, and any other code becomes "en".
            while (true) {
                if (languageIndex >= 2) {
                    langCode = "en";
                    break;
                }
                if (Intrinsics.areEqual(languages[languageIndex], langCode)) {
                    break;
                }
                languageIndex++;
            }

            // The name field is chosen by the language code; if that field is missing, the name is
            // empty rather than null.
            String emoticonTypeName = oDoc.getString(nameKey.append(langCode).toString());
            if (emoticonTypeName == null) {
                emoticonTypeName = "";
            }

            EmoticonType oType = new EmoticonType(emoticonTypeId, emoticonTypeName, isPremium);
            activity.emoticons.add(oType);
            // Snapshot entries use asset paths built from the document id. For example, id "7"
            // gives "emoticons/s7.png" and "emoticons/d7.png".
            oType.thumbnail = "emoticons/s" + emoticonTypeId + ".png";
            oType.description = "emoticons/d" + emoticonTypeId + ".png";
        }

        EmoticonActivity context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        String hideData = PreferenceManager.getDefaultSharedPreferences(context).getString("EmoticonHide", "");
        // A null stored value is treated as an empty string.
        context.hideData = hideData == null ? "" : hideData;
        if (activity.hideData.length() > 0) {
            if (activity.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Hidden ids are added to the adapter's hiddenNames on top of what it already holds;
            // an empty preference adds nothing.
            activity.adapter.hiddenNames.addAll(pg.j_2.m0(activity.hideData, new String[]{","}));
        }

        activity.getClass();
        String sortData = PreferenceManager.getDefaultSharedPreferences(activity).getString("EmoticonSort", "");
        if (sortData == null) {
            sortData = "";
        }

        activity.sortData = sortData;
        if (sortData.length() > 0) {
            // Each id in the saved sort string that exists in emoticons gets the next order
            // number, starting at 1, in saved order. Unknown ids are skipped without using up a
            // number. For example, "b,x,a" with emoticons [a,b,c] gives b=1 and a=2, and c keeps
            // its previous order.
            int order = 0;
            for (String data : (List<String>) pg.j_2.m0(activity.sortData, new String[]{","})) {
                Iterator<EmoticonType> emoticonIterator = activity.emoticons.iterator();
                int index = 0;
                // Walks emoticons to find the first item whose id equals data. Each mismatch
                // advances index and continues, and running out of items sets index to -1.
                while (true) {
                    if (emoticonIterator.hasNext()) {
                        if (!Intrinsics.areEqual(emoticonIterator.next().id, data)) {
                            index++;
                            continue;
                        }
                    } else {
                        index = -1;
                    }
                    if (index >= 0) {
                        order++;
                        activity.emoticons.get(index).order = order;
                    }
                    break;
                }
            }

            // Sorting happens only when at least one saved id matched. Collections.sort is stable,
            // so items with equal order values keep their relative positions.
            if (order > 0) {
                ArrayList emoticons = activity.emoticons;
                if (emoticons.size() > 1) {
                    CountComparator comparator = new CountComparator<>();
                    if (emoticons.size() > 1) {
                        Collections.sort(emoticons, comparator);
                    }
                }
            }
        }

        if (activity.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The whole data set is refreshed because both the contents and the order of the list may
        // have changed.
        activity.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    public EmoticonLoadAction(EmoticonActivity activity) {
        super(1);
        this.activity = activity;
    }
}
