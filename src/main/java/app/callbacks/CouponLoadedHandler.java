/*
 * Turns a snapshot of coupon documents into Coupon objects appended to activity.coupons, then
 * updates the activity's paging state. The constructor records activity.loadCount and invoke
 * compares it with the current value to spot stale pages. On a current page it removes any loading
 * row, appends the coupons, decides isLastPage, adds a new loading row when more may follow, keeps
 * lastDocument as the cursor and clears isLoading on return.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CouponActivity;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Coupon;
import kotlin.Unit;

import java.util.Date;
import java.util.Iterator;

/**
 * Appends one page of coupons from a snapshot and updates the paging state. A page queried before
 * the list was last reloaded (another tab or filter) is dropped, and the current one reloaded.
 */
public final class CouponLoadedHandler extends Lambda implements Function1 {
    public final CouponActivity activity;
    public final int loadCount;
    public CouponLoadedHandler(CouponActivity activity) {
        super(1);
        this.activity = activity;
        // Captured when the handler is built; any change to activity.loadCount before invoke runs
        // marks this page stale.
        this.loadCount = activity.loadCount;
    };

    @Override
    public final Object invoke(Object input) {
        tc.t_2 querySnapshot = (tc.t_2) input;
        if (loadCount != activity.loadCount) {
            // Cleared before reloadCoupons runs, so the flag is already false when the reload
            // starts.
            activity.isLoading = false;
            activity.reloadCoupons();
            return Unit.INSTANCE;
        }
        CouponListAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        }
        // Cleared first, so the loading flag is off even for an empty snapshot. The loading row
        // that a next page replaces, the last entry, goes with it.
        if (adapter.loading) {
            adapter.loading = false;
            int last = adapter.couponList.size() - 1;
            if (last >= 0) {
                adapter.couponList.remove(last);
                adapter.notifyItemRemoved(last);
            }
        }
        Iterator<tc.s_2> it = querySnapshot.iterator();
        int size = 0;
        while (it.hasNext()) {
            final tc.g_2 d = it.next();
            // Missing fields get defaults: empty strings for text, 0 for expire, the current time
            // for both dates and false for isused.
            String f = d.f();
            Intrinsics.d(f, "document.id");
            String h = d.h("title");
            String u = h == null ? "" : h;
            String h2 = d.h("image");
            String t = h2 == null ? "" : h2;
            String h3 = d.h("desc");
            String s = h3 == null ? "" : h3;
            Number size2 = d.g("expire");
            if (size2 == null) {
                size2 = 0L;
            }
            long longValue = size2.longValue();
            String h4 = d.h("muserid");
            String r = h4 == null ? "" : h4;
            Date date = d.e("mdate");
            if (date == null) {
                date = new Date();
            }
            Date isused = date;
            Boolean d2 = d.d("isused");
            if (d2 == null) {
                d2 = Boolean.FALSE;
            }
            boolean booleanValue = d2.booleanValue();
            Date udate = d.e("udate");
            if (udate == null) {
                udate = new Date();
            }
            activity.coupons.add(new Coupon(f, u, t, s, longValue, r, isused, booleanValue, udate));
            size++;
        }
        CouponActivity activity1 = activity;
        // Ten is the page size here: 7 documents mark the last page and add no loading row, while
        // exactly 10 add one even when nothing follows, in which case the next page returns empty
        // and ends paging.
        activity1.isLastPage = size < 10;
        if (!activity1.isLastPage) {
            CouponListAdapter adapter2 = activity.adapter;
            if (adapter2 != null) {
                adapter2.showLoadingItem();
            } else {
                Intrinsics.i("adapter");
                throw null;
            }
        }
        // The last document of this page becomes the cursor for the next query; an empty snapshot
        // sets it to null.
        activity.lastDocument = querySnapshot.size() > 0 ? (tc.g_2) querySnapshot.e().get(querySnapshot.size() - 1): null;

        // The refresh spinner stops and the adapter is told of the new rows only when the swipe
        // view is found.
        if (activity.findCachedView(R.id.coupon_swipe) != null) {
            ((SwipeRefreshLayout) activity.findCachedView(R.id.coupon_swipe)).setRefreshing(false);
            RecyclerView.Adapter adapter3 = activity.adapter;
            if (adapter3 == null) {
                Intrinsics.i("adapter");
                throw null;
            }
            adapter3.notifyDataSetChanged();
        }
        // Cleared last, after the list, paging flag and cursor are updated.
        activity.isLoading = false;
        return Unit.INSTANCE;
    }


}
