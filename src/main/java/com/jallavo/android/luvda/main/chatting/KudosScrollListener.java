/*
 * Loads further kudos pages as the list scrolls, working directly on KudosActivity's fields.
 * loading and endReached answer the base listener's checks. loadMore reads the next page before
 * cursorDate, appends rows not yet present and moves the cursor on. When more pages may follow, a
 * placeholder footer row is added to the adapter; it is taken off at the start of the next load.
 * Reading is synchronous, so loading is true only while loadMore runs.
 */
package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback3.EndlessScrollListener;
import app.callbacks.ChattingFragment;
import app.callbacks.KudosAdapter;
import app.model.ChatMessage;
import app.model.DiaryDatabase;

import ig.h_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class KudosScrollListener extends EndlessScrollListener {
    public final KudosActivity activity;

    public KudosScrollListener(LinearLayoutManager manager, KudosActivity act) {
        super(manager);
        this.activity = act;
    }

    @Override
    public boolean isLastPage() {
        return this.activity.endReached;
    }

    @Override
    public boolean isLoading() {
        return this.activity.loading;
    }

    @Override
    public void loadMore() {
        KudosActivity act = this.activity;
        // Returns at once while a load runs or after the last page, even if the base listener
        // calls in again.
        if (act.loading || act.endReached) return;
        act.loading = true;
        ChattingFragment fragment = KudosActivity.chattingFragment;
        if (fragment != null && fragment.chatDb != null) {
            DiaryDatabase db = fragment.chatDb;
            // The loading footer from the previous page is taken off before new rows are added.
            if (act.adapter.showLoading) {
                act.adapter.showLoading = false;
                int lastIndex = act.adapter.kudosList.size() - 1;
                if (lastIndex >= 0) {
                    act.adapter.kudosList.remove(lastIndex);
                    act.adapter.notifyItemRemoved(lastIndex);
                }
            }
            // Same query as loadKudos, continuing before the cursor with pageSize rows.
            ArrayList pageItems = db.getChattingsBefore(6L, act.cursorDate, act.pageSize);
            Iterator it = pageItems.iterator();
            while (it.hasNext()) {
                ChatMessage newItem = (ChatMessage) it.next();

                // Skip messages that are already in the list
                int foundIndex = -1;
                // Linear scan by msgId, so each page costs up to (items × page rows) comparisons.
                Iterator current = act.items.iterator();
                int i = 0;
                while (current.hasNext()) {
                    if (h_2.a(((ChatMessage) current.next()).msgId, newItem.msgId)) {
                        foundIndex = i;
                        break;
                    }
                    i++;
                }
                if (foundIndex < 0) {
                    act.items.add(newItem);
                }
            }

            if (!act.items.isEmpty()) {
                ArrayList<ChatMessage> items = act.items;
                // The cursor follows the last row of items, which after appending is the page's
                // last new row.
                act.cursorDate = items.get(items.size() - 1).date;
            }
            act.endReached = pageItems.size() < act.pageSize;
            // A full page, such as 10 of 10, adds the footer. A short page, such as 4, ends paging
            // with no footer.
            if (!act.endReached) {
                KudosAdapter adapter = act.adapter;
                adapter.showLoading = true;
                // Placeholder row with empty text fields that stands for the footer.
                adapter.kudosList.add(new ChatMessage(6L, "", "", "", new Date(), "", "", ""));
                adapter.notifyItemInserted(adapter.kudosList.size() - 1);
            }
            act.adapter.notifyDataSetChanged();
        } else {
            // Without a database no more pages can come, so paging stops and any footer is
            // removed.
            act.endReached = true;
            KudosAdapter adapter = act.adapter;
            if (adapter.showLoading) {
                adapter.showLoading = false;
                int lastIndex = adapter.kudosList.size() - 1;
                if (lastIndex >= 0) {
                    adapter.kudosList.remove(lastIndex);
                    adapter.notifyItemRemoved(lastIndex);
                }
            }
        }
        act.loading = false;
    }
}
