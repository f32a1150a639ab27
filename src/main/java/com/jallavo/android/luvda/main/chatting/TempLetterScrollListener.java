/*
 * Loads the next page of temporary letters when the grid nears its end, through
 * EndlessScrollListener's isLastPage, isLoading and loadMore hooks. It keeps no paging state of
 * its own: it reads TempLetterActivity's static reachedEnd and lastDocument and the activity's
 * loading flag, so it and loadMessages share one in-flight guard.
 */
package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.SuccessForwarder;

import app.callbacks.ActivityErrorHandler;
import app.callbacks.ReloadTempLettersCallback;

import app.callback3.EndlessScrollListener;

import w9.k_2;
import w9.z;

public final class TempLetterScrollListener extends EndlessScrollListener {
    public final TempLetterActivity activity;
    

    @Override
    public boolean isLastPage() {
        return TempLetterActivity.reachedEnd;
    }

    @Override
    public boolean isLoading() {
        return this.activity.loading;
    }

    @Override
    public void loadMore() {
        // A null lastDocument means the first page has not been stored yet, so nothing loads.
        if (!this.activity.loading && !TempLetterActivity.reachedEnd && TempLetterActivity.lastDocument != null) {
			this.activity.loading = true;
			// The filters and the ordering by mdate must match loadMessages, or pages would skip
			// or repeat letters.
			com.google.firebase.firestore.e query = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "messages").n(Boolean.TRUE, "istemp").n(MainActivity.Companion.getUserId(), "muserid").f("mdate");
			// The query continues from lastDocument with the same page size of 10.
			z task = query.i(TempLetterActivity.lastDocument).d(10L).c();
			// ReloadTempLettersCallback receives the next page; failures go to
			// ActivityErrorHandler.
			task.h(k_2.a, new SuccessForwarder(new ReloadTempLettersCallback(this.activity), 5));
			task.g(new ActivityErrorHandler(this.activity, 0));
        }
    }

    public TempLetterScrollListener(GridLayoutManager layoutManager, TempLetterActivity activity) {
        super(layoutManager);
        this.activity = activity;
    }
}
