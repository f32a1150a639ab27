/*
 * Takes one page of notice query results for NoticeActivity and turns each document into a Notice
 * appended to the activity's notices list. After the loop it updates paging state: a page shorter
 * than pageSize sets reachedLastPage, otherwise the adapter gets a loading placeholder row. It
 * then keeps the page's final document in lastDocument, hides the progress overlay, redraws the
 * whole list and clears isLoading.
 */
package app.ui2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.setting.NoticeActivity;

import java.util.Date;
import java.util.Iterator;

import app.model.Notice;

public final class LoadNoticesCallback extends ig.i_2 implements hg.l_2 {
    public final NoticeActivity activity;

    public LoadNoticesCallback(NoticeActivity noticeActivity) {
        super(1);
        this.activity = noticeActivity;
    }

    @Override
    public final Object f(Object obj) {
        boolean z;
        tc.t_2 querySnapshot = (tc.t_2) obj;
        NoticeAdapter noticeAdapter = this.activity.noticeAdapter;
        // The adapter's loading flag is cleared before rows are added, so its last row is no
        // longer reported as the progress type.
        noticeAdapter.loading = false;
        Iterator<tc.s_2> it = querySnapshot.iterator();
        int i = 0;
        while (it.hasNext()) {
            tc.g_2 documentSnapshot = it.next();
            i++;
            String str = "";
            // Missing string fields become empty strings and a missing mdate becomes the current
            // time, so each Notice is built from non-null values.
            String h = documentSnapshot.h("title");
            String str2 = h == null ? str : h;
            String h2 = documentSnapshot.h("content");
            String str3 = h2 == null ? str : h2;
            String h3 = documentSnapshot.h("imageurl");
            String str4 = h3 == null ? str : h3;
            String h4 = documentSnapshot.h("linkstr");
            if (h4 != null) {
                str = h4;
            }
            Date e = documentSnapshot.e("mdate");
            if (e == null) {
                e = new Date();
            }
            NoticeActivity owner = this.activity;
            String f = documentSnapshot.f();
            owner.notices.add(new Notice(f, str2, str3, str4, str, e));
        }
        NoticeActivity noticeActivity = this.activity;
        // With a pageSize of 10, a page of 7 documents sets reachedLastPage, while exactly 10
        // leaves it false and appends a loading row.
        if (i < noticeActivity.pageSize) {
            z = true;
        } else {
            z = false;
        }
        noticeActivity.reachedLastPage = z;
        NoticeActivity noticeActivity2 = this.activity;
        if (!noticeActivity2.reachedLastPage) {
            NoticeAdapter noticeAdapter2 = noticeActivity2.noticeAdapter;
            noticeAdapter2.addLoadingItem();
        }
        // An empty page sets lastDocument to null.
        this.activity.lastDocument = querySnapshot.size() > 0 ? (tc.g_2) querySnapshot.e().get(querySnapshot.size() - 1) : null;
        if (((ConstraintLayout) this.activity.findCachedView(R.id.notice_progressparent)) != null) {
            ((ConstraintLayout) this.activity.findCachedView(R.id.notice_progressparent)).setVisibility(View.GONE);
        }
        RecyclerView.Adapter<?> eVar = this.activity.noticeAdapter;
        eVar.notifyDataSetChanged();
        // isLoading is cleared last, only after the list has been redrawn.
        this.activity.isLoading = false;
        return xf.e.a;
    }
}
