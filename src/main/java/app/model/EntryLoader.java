/*
 * Callback applied to a query result that replaces a capsule's entries with one CapsuleContent per
 * document. It clears the list first, so the capsule ends with exactly the documents in the latest
 * result, in iteration order, and an empty result leaves it empty. Missing text fields become
 * empty strings. A missing date becomes the current time, shifted by LuvdaHelpers.timeOffset when
 * that is nonzero, and a missing voice time becomes 0. The capsule's contentcount is not changed
 * here, and the callback, if set, gets true once all documents are added.
 */
package app.model;

import app.callback3.LuvdaHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

// Rebuilds a time capsule's content list from a query result.
public final class EntryLoader extends ig.i_2 implements hg.l_2 {
    public final ObmeTix capsule;
    public final hg.l_2<? super Boolean, kotlin.Unit> callback;

    public EntryLoader(ObmeTix capsule, hg.l_2<? super Boolean, kotlin.Unit> callback) {
        super(1);
        this.capsule = capsule;
        this.callback = callback;
    }

    @Override
    public final Object f(Object p1) {
        tc.t_2 querySnapshot = (tc.t_2) p1;
        this.capsule.entries.clear();
        Iterator<tc.s_2> it = querySnapshot.iterator();
        while (it.hasNext()) {
            tc.s_2 next = it.next();
            String documentId = next.f();
            ig.h_2.d(documentId, "document.id");
            String title = next.h("title");
            if (title == null) {
                title = "";
            }
            String htmlContent = next.h("htmlcontent");
            if (htmlContent == null) {
                htmlContent = "";
            }
            String userId = next.h("muserid");
            if (userId == null) {
                userId = "";
            }
            Date mdate = next.e("mdate");
            if (mdate == null) {
                if (LuvdaHelpers.timeOffset != 0) {
                    mdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    mdate = new Date();
                }
            }
            String voiceUrl = next.h("voiceurl");
            if (voiceUrl == null) {
                voiceUrl = "";
            }
            Number voiceTime = next.g("voicetime");
            // The value is taken as any Number and narrowed with longValue, so a floating value
            // such as 2.9 would become 2.
            long longValue = voiceTime != null ? voiceTime.longValue() : 0L;
            Object images = next.c("images");
            // An "images" value that is not a List is treated like a missing one, and copying into
            // a fresh ArrayList gives each entry its own list.
            List list = images instanceof List ? (List) images : null;
            if (list == null) {
                list = yf.j_2.r;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(list);
            this.capsule.entries.add(new CapsuleContent(documentId, title, htmlContent, userId, mdate, voiceUrl, longValue, arrayList));
        }
        hg.l_2<? super Boolean, kotlin.Unit> callback = this.callback;
        if (callback != null) {
            callback.f(Boolean.TRUE);
        }
        return xf.e.a;
    }
}
