package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback3.SuccessDispatcher;
import app.callback3.EndlessScrollListener;
import app.callbacks.CouponLoadedHandler;
import app.callbacks.ErrorSnackbarHandler;

import kotlin.jvm.internal.Intrinsics;

import tc.g_2;

import w9.k_2;
import w9.z;

/**
 * Loads further coupon pages for CouponActivity. All paging state lives in the activity, so
 * reloadCoupons and this listener see the same flags.
 */
public final class CouponScrollListener extends EndlessScrollListener {
    public final CouponActivity activity;

    public CouponScrollListener(LinearLayoutManager linearLayoutManager, CouponActivity couponActivity2) {
        super(linearLayoutManager);
        this.activity = couponActivity2;
    }

    @Override
    public final boolean isLastPage() {
        return this.activity.isLastPage;
    }

    @Override
    public final boolean isLoading() {
        return this.activity.isLoading;
    }

    // Loads the next page after the last document shown
    @Override
    public final void loadMore() {
        CouponActivity couponActivity = this.activity;
        // No page is requested while one is loading, after the last page, or before a first page
        // has set lastDocument.
        if (!couponActivity.isLoading && !couponActivity.isLastPage && couponActivity.lastDocument != null) {
            // Set before the query starts so scroll events in the meantime cannot request the same
            // page twice.
            couponActivity.isLoading = true;
            // Must stay the same chain as in reloadCoupons, with only the start document added.
            com.google.firebase.firestore.e couponQuery = couponActivity.buildCouponQuery().f("mdate");
            g_2 documentSnapshot = couponActivity.lastDocument;
            Intrinsics.checkNotNull(documentSnapshot);
            z task = couponQuery.i(documentSnapshot).d(10).c();
            CouponLoadedHandler couponLoadCallback = new CouponLoadedHandler(couponActivity);
            SuccessDispatcher successListener = new SuccessDispatcher(couponLoadCallback, 6);
            ErrorSnackbarHandler errorSnackbarHandler = new ErrorSnackbarHandler(couponActivity, 1);
            task.getClass();
            task.h(k_2.a, successListener);
            task.g(errorSnackbarHandler);
        }
    }
}
