/*
 * One-argument callback that takes a page of notice query results for the notice screen. It
 * removes the adapter's trailing loading row, turns each document into a Notice appended to the
 * activity's notices, and decides from pageSize whether more pages remain. If more remain it adds
 * a loading row back. It then keeps the page's last document as the cursor, refreshes the adapter
 * and clears isLoading.
 */
package app.ui2;

import com.jallavo.android.luvda.setting.NoticeActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.model.Notice;

public final class NoticeListLoader extends Lambda implements hg.Function1 {
    public final NoticeActivity activity;

    public NoticeListLoader(NoticeActivity noticeActivity) {
        super(1);
        this.activity = noticeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        // The loading row, when present, is the last adapter item; it is removed and notifyItemRemoved is given
        // its index.
        if (this.activity.noticeAdapter.loading) {
            this.activity.noticeAdapter.loading = false;
            int lastIndex = this.activity.noticeAdapter.noticeList.size() - 1;
            // Guards an empty list, where lastIndex would be -1.
            if (lastIndex >= 0) {
                this.activity.noticeAdapter.noticeList.remove(lastIndex);
                this.activity.noticeAdapter.notifyItemRemoved(lastIndex);
            }
        }
        int count = 0;
        for (DocumentSnapshot document : querySnapshot) {
            String id = document.getId();
            String title = document.getString("title");
            // Each missing string field becomes an empty string, so no Notice gets null text.
            if (title == null) {
                title = "";
            }
            String content = document.getString("content");
            if (content == null) {
                content = "";
            }
            String imageUrl = document.getString("imageurl");
            if (imageUrl == null) {
                imageUrl = "";
            }
            String link = document.getString("linkstr");
            if (link == null) {
                link = "";
            }
            Date date = document.getDate("mdate");
            // A missing mdate falls back to the time the page is loaded.
            if (date == null) {
                date = new Date();
            }
            Notice notice = new Notice(id, title, content, imageUrl, link, date);
            this.activity.notices.add(notice);
            count++;
        }
        // A page shorter than pageSize ends paging. With pageSize 20, a page of 7 documents or an
        // empty page sets reachedLastPage, while a full page of 20 leaves it false and adds a
        // loading row.
        this.activity.reachedLastPage = count < this.activity.pageSize;
        if (!this.activity.reachedLastPage) {
            this.activity.noticeAdapter.addLoadingItem();
        }
        NoticeActivity noticeActivity = this.activity;
        // The page's last document is kept as the cursor; an empty page sets it to null.
        noticeActivity.lastDocument = querySnapshot.size() > 0 ? (tc.g_2) querySnapshot.getDocuments().get(querySnapshot.size() - 1) : null;
        this.activity.noticeAdapter.notifyDataSetChanged();
        this.activity.isLoading = false;
        return Unit.INSTANCE;
    }
}
