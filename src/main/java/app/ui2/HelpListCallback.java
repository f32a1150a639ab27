/*
 * Turns a Firestore query result into the help list. It empties the activity's helps list and
 * refreshes the adapter, then builds one HelpItem per document from its id, its "no" number and
 * three text fields chosen by language. Finally it refreshes the adapter again and hides the
 * progress overlay.
 */
package app.ui2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.setting.HelpsActivity;

import app.model.HelpItem;
import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import xf.Unit;

import java.util.Iterator;

public final class HelpListCallback extends Lambda implements Function1 {
    public final HelpsActivity activity;
    public final String lang;

    public HelpListCallback(HelpsActivity helpsActivity, String language) {
        super(1);
        this.activity = helpsActivity;
        this.lang = language;
    }

    @Override
    public final Object invoke(Object obj) {
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        // Clearing first means each result replaces the list rather than adding to rows from an
        // earlier query.
        activity.helps.clear();
        RecyclerView.Adapter helpAdapter = activity.helpAdapter;
        if (helpAdapter != null) {
            helpAdapter.notifyDataSetChanged();
            Iterator<? extends QueryDocumentSnapshot> it = querySnapshot.iterator();
            while (it.hasNext()) {
                DocumentSnapshot document = it.next();
                String id = document.f();
                Number no = document.g("no");
                // A document without a "no" value gets 0.
                if (no == null) {
                    no = 0L;
                }
                long longValue = no.longValue();
                // Title, content and url are read under names made from their prefix and lang. A
                // missing field becomes an empty string, so HelpItem gets no null text.
                String title = document.h(android.support.v4.media.a_2.g("title_").append(lang).toString());
                if (title == null) {
                    title = "";
                }
                String content = document.h(android.support.v4.media.a_2.g("content_").append(lang).toString());
                if (content == null) {
                    content = "";
                }
                String url = document.h(android.support.v4.media.a_2.g("url_").append(lang).toString());
                if (url == null) {
                    url = "";
                }
                activity.helps.add(new HelpItem(id, title, content, url, longValue));
            }
            RecyclerView.Adapter helpAdapter2 = activity.helpAdapter;
            if (helpAdapter2 != null) {
                helpAdapter2.notifyDataSetChanged();
                // The progress overlay is hidden only after the items reach the adapter, and only
                // if that view is present.
                if (((ConstraintLayout) activity.findCachedView(R.id.help_progressparent)) != null) {
                    ((ConstraintLayout) activity.findCachedView(R.id.help_progressparent)).setVisibility(View.GONE);
                }
                return Unit.a;
            }
            // If helpAdapter is null, the list has already been cleared and the method ends by
            // throwing instead of returning Unit.
            Intrinsics.i("helpAdapter");
            throw null;
        }
        Intrinsics.i("helpAdapter");
        throw null;
    }
}
