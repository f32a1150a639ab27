/*
 * Handles a snapshot of documents for TempLetterActivity's list by turning each document into a
 * Message that is appended to the static letters list. Missing fields get defaults: the current
 * date for mdate, empty strings for text fields, 0 for voicetime and false for isread. It then
 * updates the static reachedEnd and lastDocument values, shows or hides the adapter's loading row,
 * refreshes the adapter and clears the activity's loading flag.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.main.chatting.TempLetterActivity;

import app.model.Message;

import java.util.Date;
import java.util.Iterator;

    public final class ReloadTempLettersCallback extends ig.i_2 implements hg.l_2 {
        public ReloadTempLettersCallback(TempLetterActivity tempLetterActivity) {
            super(1);
            this.activity = tempLetterActivity;
        }

        @Override
        public final Object f(Object querySnapshot) {
            tc.t_2 snapshot = (tc.t_2) querySnapshot;
            // The adapter must already exist; if it is null the code calls ig.h_2.i and throws
            // before the list is touched.
            LetterListAdapter letterListAdapter = this.activity.adapter;
            if (letterListAdapter == null) {
                ig.h_2.i("adapter");
                throw null;
            }
            // The loading row is hidden first and shown again below only if more pages may follow.
            letterListAdapter.hideLoading();
            Iterator<tc.s_2> it = snapshot.iterator();
            // i counts the documents in this snapshot for the end-of-list test.
            int i = 0;
            while (it.hasNext()) {
                i++;
                tc.g_2 dt = it.next();
                String id = dt.f();
                ig.h_2.d(id, "document.id");
                Message message = new Message(id);
                Boolean isTemp = dt.d("istemp");
                if (isTemp != null) {
                    isTemp.booleanValue();
                }
                // A document without mdate is dated at the moment it is read.
                Date date = dt.e("mdate");
                if (date == null) {
                    date = new Date();
                }
                message.mDate = date;
                String header = dt.h("header");
                if (header == null) {
                    header = "";
                }
                message.header = header;
                String content = dt.h("content");
                message.content = content != null ? content : "";
                String htmlContent = dt.h("htmlcontent");
                message.htmlContent = htmlContent != null ? htmlContent : "";
                String voiceUrl = dt.h("voiceurl");
                message.voiceUrl = voiceUrl != null ? voiceUrl : "";
                Long voiceTime = dt.g("voicetime");
                message.voiceTime = voiceTime != null ? voiceTime.longValue() : 0L;
                String footer = dt.h("footer");
                message.footer = footer != null ? footer : "";
                String letterType = dt.h("lettertype");
                message.letterType = letterType != null ? letterType : "";
                String userId = dt.h("muserid");
                message.userId = userId != null ? userId : "";
                Boolean isRead = dt.d("isread");
                message.isRead = isRead != null ? isRead.booleanValue() : false;
                // Messages are appended, so earlier pages stay in the list and this page follows
                // them.
                TempLetterActivity.letters.add(message);
            }
            // Fewer than 10 results marks the end of the list.
            boolean reachedEnd = i < 10L;
            TempLetterActivity.reachedEnd = reachedEnd;
            // With 10 documents reachedEnd is false and the loading row returns; with 7 documents
            // it is true and the row stays hidden.
            if (!reachedEnd) {
                LetterListAdapter letterListAdapter2 = this.activity.adapter;
                if (letterListAdapter2 == null) {
                    ig.h_2.i("adapter");
                    throw null;
                }
                letterListAdapter2.showLoading();
            }
            // The last document of the page is kept in lastDocument, and an empty snapshot sets it
            // to null.
            TempLetterActivity.lastDocument = snapshot.size() > 0 ? (tc.g_2) snapshot.e().get(snapshot.size() - 1) : null;
            RecyclerView.Adapter recyclerAdapter = this.activity.adapter;
            if (recyclerAdapter == null) {
                ig.h_2.i("adapter");
                throw null;
            }
            recyclerAdapter.notifyDataSetChanged();
            // loading is cleared only after the list, paging values and adapter have all been
            // updated.
            this.activity.loading = false;
            return xf.e.a;
        }

        public final TempLetterActivity activity;
    }
