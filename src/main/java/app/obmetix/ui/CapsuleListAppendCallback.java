/*
 * Applies a follow-up page of query results to the capsule list. It first drops the loading footer
 * if one is shown. It then turns each document into an ObmeTix added to ObmeTixActivity.capsules
 * and uses the page size to decide whether to add a new footer. Finally it records the page's last
 * document in ObmeTixActivity.lastSnapshot, refreshes the adapter and clears activity.loading.
 */
package app.obmetix.ui;

import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;

import java.util.Date;
import java.util.Iterator;

import app.callback3.LuvdaHelpers;
import app.model.ObmeTix;

public final class CapsuleListAppendCallback extends ig.i_2 implements hg.l_2 {

    public final ObmeTixActivity activity;

    public CapsuleListAppendCallback(ObmeTixActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object f(Object obj) {
        tc.t_2 querySnapshot = (tc.t_2)obj;
        ObmeTixActivity activity = this.activity;
        CapsuleAdapter adapter = activity.adapter;
        int count = 0;
        boolean id = false;
        // The flag is cleared before the footer entry is removed, and the removal is reported so
        // the view drops the progress row.
        if (adapter.hasLoadingFooter) {
            adapter.hasLoadingFooter = false;

            int i = adapter.capsules.size() - 1;

            if (i >= 0) {
                // Remove the loading footer item.
                adapter.capsules.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
        Iterator<tc.s_2> result = querySnapshot.iterator();
        while (result.hasNext()) {
            tc.g_2 documentSnapshot = result.next();
            String id2 = documentSnapshot.f();
            String str = documentSnapshot.h("title");
            Number contentCount = documentSnapshot.g("contentcount");
            Date mdate = documentSnapshot.e("mdate");
            // A missing date falls back to now, shifted by LuvdaHelpers.timeOffset when that is
            // nonzero; a missing title becomes empty and a missing count becomes 0.
            if (mdate == null) {
                if (LuvdaHelpers.timeOffset != 0) {
                    mdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    mdate = new Date();
                }
            }
            Date sdate = documentSnapshot.e("sdate");
            if (sdate == null) {
                if (LuvdaHelpers.timeOffset != 0) {
                    sdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    sdate = new Date();
                }
            }
            Date edate = documentSnapshot.e("edate");
            if (edate == null) {
                if (LuvdaHelpers.timeOffset != 0) {
                    edate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    edate = new Date();
                }
            }
            ObmeTix capsule = new ObmeTix (id2, str == null ? "" : str, contentCount == null ? 0L : contentCount.longValue(), mdate, sdate, edate);
            ObmeTixActivity.capsules.add(capsule);
            ++count;
        }

        // A page with fewer than 10 documents means there is nothing more to load.
        ObmeTixActivity.exhausted = count < 10;
        // Example: a page of 7 sets exhausted and adds no footer. A page of 10 adds one even if
        // nothing follows, and a next page of 0 then removes it without adding another.
        if (!ObmeTixActivity.exhausted) {
            activity.adapter.addLoadingFooter();
        }

        // An empty page sets lastSnapshot to null.
        ObmeTixActivity.lastSnapshot = (querySnapshot.size() > 0 ? (tc.g_2) querySnapshot.e().get(querySnapshot.size() - 1) : null);

        adapter = activity.adapter;
        adapter.notifyDataSetChanged();
        // id is set to false and never changed, so this always clears loading.
        activity.loading = id;
        return xf.e.a;
    }
}
