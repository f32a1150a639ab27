/*
 * Answers EndlessScrollListener's last-page and loading checks with ObmeTixActivity's exhausted
 * and loading fields. When a new page is allowed, it issues the next ten-item query, whose results
 * go to CapsuleListAppendCallback and whose errors go to ActivityErrorHandler.
 */
package com.jallavo.android.luvda.main.obmetix;

import androidx.recyclerview.widget.GridLayoutManager;

import app.obmetix.ui.CapsuleListAppendCallback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.ActivityErrorHandler;

import app.callback3.EndlessScrollListener;
import app.callback3.SuccessForwarder;

import w9.k_2;
import w9.z;

/**
 * Loads the next page of capsules when the grid scrolls near its end. All paging state is read
 * from ObmeTixActivity.
 */
public final class PageScrollListener extends EndlessScrollListener {
    /**
     * Holds the screen whose loading flag and shared capsule list this listener reads and updates.
     */
    public final ObmeTixActivity activity;

    public PageScrollListener(GridLayoutManager layoutManager, ObmeTixActivity activity) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public final boolean isLastPage() {
        return ObmeTixActivity.exhausted;
    }

    @Override
    public final boolean isLoading() {
        return activity.loading;
    }

    @Override
    public final void loadMore() {
        ObmeTixActivity activity = this.activity;
        // Any of the three guards stops a query: one already pending, no pages left, or no first
        // page yet loaded since the last loadCapsules.
        if (activity.loading || ObmeTixActivity.exhausted || ObmeTixActivity.lastSnapshot == null) return;

        // Set before the query so repeated scroll callbacks in the same scroll do not issue
        // duplicate page requests.
        activity.loading = true;
        // Next page of ten capsules after the last loaded snapshot
        z query = FirebaseFirestore.b()
                .a("couples")
                .r(MainActivity.Companion.getCoupleId())
                .c("obmetix")
                .f("mdate")
                .i(ObmeTixActivity.lastSnapshot)
                .d(10L)
                .c();
        query.h(k_2.a, new SuccessForwarder(new CapsuleListAppendCallback(activity), 15));
        query.g(new ActivityErrorHandler(3, activity));
    }
}
