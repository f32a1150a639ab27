/*
 * Connects the notice list's scrolling to NoticeActivity's paging state. EndlessScrollListener
 * reads isLoading and reachedLastPage through the two overrides, and loadMore fetches the next
 * page. loadMore rebuilds the first page's "notices" query, adds lastDocument and pageSize, and
 * hands the result to NoticeListLoader, so it does nothing until the first page has set
 * lastDocument.
 */
package com.jallavo.android.luvda.setting;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import app.callback.ActivityErrorHandler;

import ig.h_2;

import app.ui2.NoticeListLoader;

import tc.g_2;

import app.callback3.EndlessScrollListener;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessForwarder;

import w9.k_2;
import w9.z;

public final class NoticePaginationListener extends EndlessScrollListener  {

    /**
     * All paging state lives on this activity; the listener holds none of its own.
     */
    public final NoticeActivity noticeActivity;
    public NoticePaginationListener(LinearLayoutManager linearLayoutManager, NoticeActivity noticeActivity) {
        super(linearLayoutManager);
        this.noticeActivity = noticeActivity;
    }

    @Override
    public final boolean isLastPage() {
        return this.noticeActivity.reachedLastPage;
    }

    @Override
    public final boolean isLoading() {
        return this.noticeActivity.isLoading;
    }

    @Override
    public final void loadMore() {
        // No query starts while a load is running, after the last page, or before the first page
        // has stored lastDocument.
        if(!this.noticeActivity.isLoading && !this.noticeActivity.reachedLastPage && this.noticeActivity.lastDocument != null) {
            // isLoading is set before the query is sent, so further scroll events cannot start a
            // second request; nothing in this class clears it.
            this.noticeActivity.isLoading = true;
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            String langcode = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String[] supportedLangCodes = LuvdaHelpers.SUPPORTED_LANGUAGES;
            // Only the first two supported languages are checked; anything else falls back to English
            int index = 0;
            // Resolves langcode exactly as NoticeActivity.onCreate does, keeping later pages on
            // the same query shape as the first.
            while (true) {
                if (index >= 2) {
                    langcode = "en";
                    break;
                }
                if (h_2.a(supportedLangCodes[index], langcode)) {
                    break;
                }
                index++;
            }

            Query orderedNotices = db.collection("notices").n(langcode, "langcode").orderBy("mdate");
            g_2 lastDocument = this.noticeActivity.lastDocument;
            // The next page is built on the mdate ordering from lastDocument and pageSize.
            z query = orderedNotices.i(lastDocument).d(this.noticeActivity.pageSize).get();
            // Results go to NoticeListLoader wrapped in a SuccessForwarder; an
            // ActivityErrorHandler bound to the activity is registered second.
            NoticeListLoader noticeListLoader = new NoticeListLoader(this.noticeActivity);
            SuccessForwarder successForwarder = new SuccessForwarder(noticeListLoader, 23);
            query.h(k_2.a, successForwarder);
            query.g(new ActivityErrorHandler(7, this.noticeActivity));
        }
    }

}
