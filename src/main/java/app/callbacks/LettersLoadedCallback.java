/*
 * A page is treated as full at 10 letters. A shorter page sets the static
 * LetterActivity.endReached, while a full page shows the adapter's loading row again. The page's
 * last document is stored in the static lastSnapshot, with lastRefreshTime stamped, and loading is
 * cleared at the end whether or not the swipe view still exists. A stale page is recognised by
 * comparing loadCount, copied from the activity at construction, with the activity's current
 * value.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.LetterActivity;

import java.util.Date;
import java.util.Iterator;

import app.model.Message;

/**
 * Handles one page of letters. Each letter is appended to the static LetterActivity.letters, then
 * the paging state and the refresh spinner are updated. A page queried before the list was last
 * reloaded (another tab) is dropped, and the current tab loaded.
 */
public final class LettersLoadedCallback extends ig.i_2 implements hg.l_2 {
    public final LetterActivity activity;
    /**
     * Example: a callback built when activity.loadCount was 3 but run after it became 4 takes the
     * stale path and reads nothing from the snapshot.
     */
    public final int loadCount;

    public LettersLoadedCallback(final LetterActivity activity) {
        super(1);
        this.activity = activity;
        this.loadCount = activity.loadCount;
    }

    @Override
    public final Object f(final Object o) {
        final tc.t_2 querySnapshot = (tc.t_2)o;
        final LetterListAdapter letterAdapter = this.activity.letterAdapter;
        // The adapter must exist before any page arrives. Otherwise ig.h_2.i is called with
        // "adapter", and throw null raises NullPointerException.
        if (letterAdapter == null) {
            ig.h_2.i("adapter");
            throw null;
        }
        if (this.loadCount != this.activity.loadCount) {
            // loading is reset before loadLetters() runs again, so the stale page leaves no busy
            // flag behind.
            this.activity.loading = false;
            this.activity.loadLetters();
            return xf.e.a;
        }
        // Set directly, without notifying the adapter; the notifyDataSetChanged() at the end
        // redraws it when the swipe view exists.
        letterAdapter.showingLoading = false;
        final Iterator<tc.s_2> iterator = querySnapshot.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            final tc.g_2 documentSnapshot = iterator.next();
            // Each field below falls back when the document lacks it. Strings become "", voicetime
            // and opendelay become 0, isread becomes false, and mdate becomes the current time.
            final Message letter = new Message(documentSnapshot.f());
            final Boolean isTemp = documentSnapshot.d("istemp");
            if (isTemp != null) {
                isTemp.booleanValue();
            }
            final Date modifiedDate = documentSnapshot.e("mdate");
            Date mDate;
            if (modifiedDate == null) {
                // A missing mdate becomes the time this page is processed, not the time of the
                // query.
                mDate = new Date();
            }
            else {
                mDate = modifiedDate;
            }
            letter.mDate = mDate;
            final String headerValue = documentSnapshot.h("header");
            String header;
            if (headerValue == null) {
                header = "";
            }
            else {
                header = headerValue;
            }
            letter.header = header;
            final String contentValue = documentSnapshot.h("content");
            String content;
            if (contentValue == null) {
                content = "";
            }
            else {
                content = contentValue;
            }
            letter.content = content;
            final String htmlContentValue = documentSnapshot.h("htmlcontent");
            String htmlContent;
            if (htmlContentValue == null) {
                htmlContent = "";
            }
            else {
                htmlContent = htmlContentValue;
            }
            letter.htmlContent = htmlContent;
            final String voiceUrlValue = documentSnapshot.h("voiceurl");
            String voiceUrl;
            if (voiceUrlValue == null) {
                voiceUrl = "";
            }
            else {
                voiceUrl = voiceUrlValue;
            }
            letter.voiceUrl = voiceUrl;
            final Long voiceTimeValue = documentSnapshot.g("voicetime");
            long voiceTime;
            if (voiceTimeValue == null) {
                voiceTime = 0L;
            }
            else {
                voiceTime = voiceTimeValue;
            }
            letter.voiceTime = voiceTime;
            final String footerValue = documentSnapshot.h("footer");
            String footer;
            if (footerValue == null) {
                footer = "";
            }
            else {
                footer = footerValue;
            }
            letter.footer = footer;
            final String letterTypeValue = documentSnapshot.h("lettertype");
            String letterType;
            if (letterTypeValue == null) {
                letterType = "";
            }
            else {
                letterType = letterTypeValue;
            }
            letter.letterType = letterType;
            final String userIdValue = documentSnapshot.h("muserid");
            String userId;
            if (userIdValue == null) {
                userId = "";
            }
            else {
                userId = userIdValue;
            }
            letter.userId = userId;
            final Boolean isReadValue = documentSnapshot.d("isread");
            boolean isRead;
            if (isReadValue == null) {
                isRead = false;
            }
            else {
                isRead = isReadValue;
            }
            letter.isRead = isRead;
            final Long openDelayValue = documentSnapshot.g("opendelay");
            long openDelay;
            if (openDelayValue == null) {
                openDelay = 0L;
            }
            else {
                openDelay = openDelayValue;
            }
            letter.openDelay = openDelay;
            // Letters are appended in the order the query returned them. This callback never
            // clears the list, so successive pages accumulate.
            LetterActivity.letters.add(letter);
            ++count;
        }
        // Example: 7 letters set endReached to true and add no loading row. Exactly 10 keep it
        // false and call showLoading(), even if the next page turns out to be empty.
        LetterActivity.endReached = (count < 10L);
        if (!LetterActivity.endReached) {
            final LetterListAdapter letterAdapter2 = this.activity.letterAdapter;
            if (letterAdapter2 == null) {
                ig.h_2.i("adapter");
                throw null;
            }
            letterAdapter2.showLoading();
        }
        // The final document of the page is kept, or null for an empty page.
        LetterActivity.lastSnapshot = ((querySnapshot.size() > 0) ? (tc.g_2) querySnapshot.e().get(querySnapshot.size() - 1) : null);
        LetterActivity.lastRefreshTime = new Date();
        // The spinner is stopped and notifyDataSetChanged() is called only while the swipe view
        // still exists. loading is cleared either way, the same as the failure path (FailureHandler2 kind 5).
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.activity.getCachedView(R.id.letter_swipe);
        // notifyDataSetChanged() is skipped when the swipe view is gone, so the appended letters
        // and the cleared loading row only appear after a later refresh.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            final RecyclerView.Adapter letterAdapter3 = this.activity.letterAdapter;
            if (letterAdapter3 == null) {
                ig.h_2.i("adapter");
                throw null;
            }
            letterAdapter3.notifyDataSetChanged();
        }
        this.activity.loading = false;
        return xf.e.a;
    }
}
