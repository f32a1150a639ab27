/*
 * Loads further memo pages as the grid scrolls. It takes the grid's layout manager for its
 * EndlessScrollListener base and answers isLastPage and isLoading from MemoActivity's static
 * allLoaded and the activity's loading flag. loadMore repeats loadFirstPage's muserid query from
 * the static lastDocument cursor and passes the result to MemoNextPageHandler.
 */
package com.jallavo.android.luvda.main.memo;

import android.support.v4.media.a_2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.bucketlist.MemoNextPageHandler;

import app.callback.ForwardingSuccessListener;

import collections.CollectionUtil;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.b_2;

import com.google.firebase.firestore.core.FieldFilter;

import app.callbacks.FailureHandler2;

import com.google.firebase.firestore.FieldPath;

import app.callback3.EndlessScrollListener;

import java.util.List;

import w9.Task;
import w9.TaskExecutors;

public final class PagingScrollListener extends EndlessScrollListener {

    public final MemoActivity memoActivity;

    public PagingScrollListener(GridLayoutManager layoutManager, MemoActivity activity) {
        super(layoutManager);
        this.memoActivity = activity;
    }

    @Override
    public final boolean isLastPage() {
        return MemoActivity.allLoaded;
    }

    @Override
    public final boolean isLoading() {
        return this.memoActivity.loading;
    }

    @Override
    public final void loadMore() {
        // Returns early while a load runs, after allLoaded is set, or while no cursor exists, so a
        // repeated scroll event does not start an overlapping query.
        if (this.memoActivity.loading || MemoActivity.allLoaded || MemoActivity.lastDocument == null) return;

        // Set before the query is built, so isLoading reports true at once.
        this.memoActivity.loading = true;
        FirebaseFirestore db = FirebaseFirestore.b();

        String[] ids = new String[2];
        ids[0] = "ALL";
        MainActivity.Companion helper = MainActivity.Companion;
        ids[1] = MainActivity.Companion.getUserId();
        List userIds = CollectionUtil.p(ids);

        // This differs from loadFirstPage's query only by lastDocument, so both queries must keep
        // the same filter and page size of 20 for the pages to line up.
        Task fetch = a_2.h(db.a("couples"), "memos")
                .m(new b_2.a_2(FieldPath.a("muserid"), FieldFilter.Operator.IN, userIds))
                .f("mdate")
                .i(MemoActivity.lastDocument)
                .d(20L)
                .c();

        MemoNextPageHandler successHandler = new MemoNextPageHandler(this.memoActivity);
        ForwardingSuccessListener successListener =
                new ForwardingSuccessListener(successHandler, 21);

        fetch.h(TaskExecutors.a, successListener);
        // On failure, FailureHandler2 runs with the activity that owns the loading flag.
        fetch.g(new FailureHandler2(6, this.memoActivity));
    }
}
