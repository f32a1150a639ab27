/*
 * Turns each document of a Firestore query snapshot into a Message, filling a default for every
 * missing field. It then updates the paging state that LetterActivity keeps in static fields:
 * letters, endReached and lastSnapshot. The callback is built when a page is requested, capturing
 * loadCount, and invoked with the result; loading on the activity is reset on both the stale path
 * and the normal path.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Message;

import java.util.Date;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Appends one page of letter documents from a query snapshot to LetterActivity.letters. A page
 * queried before the list was last reloaded (another tab) is dropped, and the current tab loaded.
 */
public final class LettersLoadedCallback2 extends Lambda implements hg.Function1 {
    public final LetterActivity activity;
    /**
     * Value of activity.loadCount when this page was requested; a different value at invoke means
     * the list was reloaded since.
     */
    public final int loadCount;

    public LettersLoadedCallback2(LetterActivity letterActivity) {
        super(1);
        this.activity = letterActivity;
        this.loadCount = letterActivity.loadCount;
    }

    @Override
    public final Object invoke(Object obj) {
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        LetterListAdapter letterListAdapter = this.activity.letterAdapter;
        if (this.loadCount != this.activity.loadCount) {
            this.activity.loading = false;
            this.activity.loadLetters();
            return Unit.INSTANCE;
        }
        // The loading footer is removed before items are appended and is shown again below only
        // when another page may follow.
        letterListAdapter.hideLoading();
        Iterator<? extends QueryDocumentSnapshot> it = querySnapshot.iterator();
        int i = 0;
        while (it.hasNext()) {
            DocumentSnapshot document = it.next();
            Message item = new Message(document.getId());
            Boolean isTemp = document.getBoolean("istemp");
            if (isTemp != null) {
                isTemp.booleanValue();
            }
            // Missing fields default to the current time for mdate, an empty string for text, 0
            // for voicetime and opendelay, and false for isread, so every field set here is
            // non-null.
            Date mDate = document.getDate("mdate");
            item.mDate = mDate != null ? mDate : new Date();
            String header = document.getString("header");
            item.header = header != null ? header : "";
            String content = document.getString("content");
            item.content = content != null ? content : "";
            String htmlContent = document.getString("htmlcontent");
            item.htmlContent = htmlContent != null ? htmlContent : "";
            String voiceUrl = document.getString("voiceurl");
            item.voiceUrl = voiceUrl != null ? voiceUrl : "";
            Long voiceTime = document.getLong("voicetime");
            item.voiceTime = voiceTime != null ? voiceTime.longValue() : 0L;
            String footer = document.getString("footer");
            item.footer = footer != null ? footer : "";
            String letterType = document.getString("lettertype");
            item.letterType = letterType != null ? letterType : "";
            String userId = document.getString("muserid");
            item.userId = userId != null ? userId : "";
            Boolean isRead = document.getBoolean("isread");
            item.isRead = isRead != null ? isRead.booleanValue() : false;
            Long openDelay = document.getLong("opendelay");
            item.openDelay = openDelay != null ? openDelay.longValue() : 0L;
            // letters is static, so pages from successive callbacks accumulate in one list.
            LetterActivity.letters.add(item);
            i++;
        }
        // Fewer than a full page of 10 means there is nothing more to load.
        LetterActivity.endReached = i < 10;
        if (!LetterActivity.endReached) {
            LetterListAdapter letterListAdapter2 = this.activity.letterAdapter;
            letterListAdapter2.showLoading();
        }
        // Cursor for the next page: the last document of this one, for example index 9 of a
        // 10-document page, or null when the page is empty.
        LetterActivity.lastSnapshot = querySnapshot.size() > 0 ? (tc.g_2) querySnapshot.getDocuments().get(querySnapshot.size() - 1) : null;
        RecyclerView.Adapter adapter = this.activity.letterAdapter;
        // A full refresh is used because an unknown number of rows was appended and the footer may
        // have changed.
        adapter.notifyDataSetChanged();
        this.activity.loading = false;
        return Unit.INSTANCE;
    }
}
