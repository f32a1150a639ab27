/*
 * Pages further letters into LetterActivity as its grid scrolls, using the activity's loading flag
 * and the static endReached and lastSnapshot it shares. loadMore builds the same query as
 * loadLetters for the selected tab and continues it from lastSnapshot with 10 letters. Results go
 * to LettersLoadedCallback2 and failures to FailureHandler2.
 */
package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.GridLayoutManager;

import app.callback.ForwardingSuccessListener;
import app.callback3.EndlessScrollListener;
import app.callbacks.FailureHandler2;
import app.callbacks.LettersLoadedCallback2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import w9.k_2;
import w9.z;

public final class LetterScrollListener extends EndlessScrollListener {
    public final LetterActivity activity;

    public LetterScrollListener(GridLayoutManager layoutManager, LetterActivity activity) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public boolean isLastPage() {
        // Static, so it reflects whichever LetterActivity loaded last.
        return LetterActivity.endReached;
    }

    @Override
    public boolean isLoading() {
        return this.activity.loading;
    }

    @Override
    public void loadMore() {
        LetterActivity letterActivity = this.activity;
        // A stored snapshot is also needed. loadLetters sets it to null, so no page follows until
        // a new one is stored.
        if (!letterActivity.loading && !LetterActivity.endReached && LetterActivity.lastSnapshot != null) {
            // loading stays true when this method returns; the query's listeners get the outcome.
            letterActivity.loading = true;
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
            int selectedTabPosition = ((TabLayout) letterActivity.getCachedView(R.id.letter_tabs)).getSelectedTabPosition();
            tc.b_2 collection = firebaseFirestore.a("couples");

            String value = "istemp";
            Boolean is = false;
            String str = "muserid";
            String str2 = "mdate";

            // Tab 0 asks for the partner's letters and any other tab for the user's own, matching
            // loadLetters.
            com.google.firebase.firestore.e q = selectedTabPosition == 0
                ? android.support.v4.media.a_2.h(collection, "messages")
                    .n(is, value)
                    .n(MainActivity.Companion.getLoverUserId(), str)
                    .f(str2)
                : android.support.v4.media.a_2.h(collection, "messages")
                    .n(is, value)
                    .n(MainActivity.Companion.getUserId(), str)
                    .f(str2);

            // Continue after the last loaded document
            z query = q.i(LetterActivity.lastSnapshot)
                .d(10L)
                .c();

            ForwardingSuccessListener listener = new ForwardingSuccessListener(new LettersLoadedCallback2(letterActivity), 14);

            query.h(k_2.a, listener);
            query.g(new FailureHandler2(5, letterActivity));
        }
    }
}
