/*
 * Applies the first page of query results to the capsule list. Each document becomes an ObmeTix
 * added to ObmeTixActivity.capsules, the page size decides whether a loading footer follows, and
 * the page's last document is kept in ObmeTixActivity.lastSnapshot. It then shows or hides the
 * empty-state view obmetix_what, stops the obmetix_swipe refresh indicator and clears
 * activity.loading. Unlike the append callback, it removes no footer entry and only resets
 * hasLoadingFooter.
 */
package app.obmetix.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;

import java.util.Date;
import java.util.Iterator;

import app.callback3.LuvdaHelpers;
import app.model.ObmeTix;

public final class CapsuleListLoadCallback extends ig.i_2 implements hg.l_2 {

    public final ObmeTixActivity activity;

    public CapsuleListLoadCallback(ObmeTixActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object f(Object obj) {
        tc.t_2 querySnapshot = (tc.t_2)obj;
        ObmeTixActivity activity = this.activity;
        CapsuleAdapter adapter = activity.adapter;

        adapter.hasLoadingFooter = false;
        int count = 0;

        Iterator<tc.s_2> result = querySnapshot.iterator();
        while (result.hasNext()) {
            tc.g_2 documentSnapshot = result.next();
            String id2 = documentSnapshot.f();
            String str = documentSnapshot.h("title");
            Number contentCount = documentSnapshot.g("contentcount");
            Date mdate = documentSnapshot.e("mdate");
            // Null fields get defaults: an empty title, a count of 0, and now (plus
            // LuvdaHelpers.timeOffset when nonzero) for each date, so every capsule has dates for
            // onBindViewHolder to compare.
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
        // Example: 10 documents keep exhausted false and add a footer; 3 documents set it true and
        // add none.
        if (!ObmeTixActivity.exhausted) {
            activity.adapter.addLoadingFooter();
        }

        // Null when the page is empty.
        ObmeTixActivity.lastSnapshot = (querySnapshot.size() > 0 ? (tc.g_2) querySnapshot.e().get(querySnapshot.size() - 1) : null);
        new Date();

        // Each view is looked up and used only when found, so a missing view skips just its own
        // step.
        if (activity._$_findCachedViewById(R.id.obmetix_what) != null) {
            // obmetix_what is visible only when no capsules are held. A full page of 10 also
            // adds a footer, so the list is then never empty.
            if (ObmeTixActivity.capsules.isEmpty()) {
                activity._$_findCachedViewById(R.id.obmetix_what).setVisibility(View.VISIBLE);
            }
            else {
                activity._$_findCachedViewById(R.id.obmetix_what).setVisibility(View.GONE);
            }
        }

        // The adapter is told of the new entries only inside this branch, together with stopping
        // the refresh indicator.
        if (activity._$_findCachedViewById(R.id.obmetix_swipe) != null) {
            ((SwipeRefreshLayout) activity._$_findCachedViewById(R.id.obmetix_swipe)).setRefreshing(false);
            adapter = activity.adapter;
            adapter.notifyDataSetChanged();
        }
        activity.loading = false;
        return xf.e.a;
    }
}
