/*
 * Pages more messages into BalanceActivity as the list scrolls, working only through that
 * activity's public fields. isLastPage and isLoading report reachedEnd and loading to
 * EndlessScrollListener. loadMore reads the next pageSize rows before cursorDate, drops the
 * placeholder footer row, appends messages not already listed, passes the page to fetchCoupleEtc
 * and moves the cursor. A full page adds a new placeholder footer, while a short page or a missing
 * database ends paging.
 */
package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.EndlessScrollListener;

import ig.h_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.model.ChatMessage;
import app.model.DiaryDatabase;

import app.callbacks.BalanceAdapter;
import app.callbacks.ChattingFragment;

public final class LoadMoreScrollListener extends EndlessScrollListener {
    public final BalanceActivity balanceActivity;

    public LoadMoreScrollListener(LinearLayoutManager lm, BalanceActivity activity) {
        super(lm);
        balanceActivity = activity;
    }

    @Override
    public final boolean isLastPage() {
        return balanceActivity.reachedEnd;
    }

    @Override
    public final boolean isLoading() {
        return balanceActivity.loading;
    }

    @Override
    public final void loadMore() {
        // Returns at once while a page is loading or after the last page.
        if (!balanceActivity.loading && !balanceActivity.reachedEnd) {
            balanceActivity.loading = true;

            ChattingFragment fragment = BalanceActivity.chattingFragment;
            DiaryDatabase chatDb;
            if (fragment != null && (chatDb = fragment.chatDb) != null) {
                h_2.b(chatDb);
                ArrayList list = chatDb.getChattingsBefore(4L, balanceActivity.cursorDate, balanceActivity.pageSize);

                // The footer placeholder from the previous page, which is the last entry, is removed
                // before the new page is appended.
                BalanceAdapter footerAdapter = balanceActivity.adapter;
                if (footerAdapter == null) h_2.i("adapter");
                if (footerAdapter.showLoadingFooter) {
                    footerAdapter.showLoadingFooter = false;
                    int footerIndex = footerAdapter.balanceList.size() - 1;
                    if (footerIndex >= 0) {
                        footerAdapter.balanceList.remove(footerIndex);
                        footerAdapter.notifyItemRemoved(footerIndex);
                    }
                }

                // Add only the messages that are not in the list yet
                for (ChatMessage message : (ArrayList<ChatMessage>) list) {
                    // Linear scan by msgId for each new message, so a page of 10 checked against
                    // 50 listed rows costs up to 500 comparisons.
                    Iterator<ChatMessage> list_iterator = balanceActivity.balanceList.iterator();
                    int index = 0;

                    while (true) {
                        if (!list_iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (h_2.a(list_iterator.next().msgId, message.msgId)) {
                            break;
                        }
                        index++;
                    }

                    if (index < 0) {
                        balanceActivity.balanceList.add(message);
                    }
                }

                // The whole page is passed, even entries skipped above as already listed;
                // DocumentHandler updates rows by msgId, so those only refresh the listed copy.
                balanceActivity.fetchCoupleEtc(list);

                // The cursor is taken after appending and before the new placeholder row is added,
                // so the placeholder's current date never becomes the cursor.
                if (!balanceActivity.balanceList.isEmpty()) {
                    ArrayList<ChatMessage> messages = balanceActivity.balanceList;
                    balanceActivity.cursorDate = messages.get(messages.size() - 1).date;
                }

                // E.g. a page of 10 adds a placeholder row and paging goes on; a page of 4 ends
                // paging.
                boolean lastPage = list.size() < balanceActivity.pageSize;
                balanceActivity.reachedEnd = lastPage;

                if (!lastPage) {
                    BalanceAdapter listAdapter = balanceActivity.adapter;
                    if (listAdapter == null) h_2.i("adapter");

                    listAdapter.showLoadingFooter = true;

                    // Placeholder item shown as the loading footer
                    listAdapter.balanceList.add(new ChatMessage(4L, "", "", "", new Date(), "", "", ""));
                    listAdapter.notifyItemInserted(listAdapter.balanceList.size() - 1);
                }

                RecyclerView.Adapter recyclerAdapter = balanceActivity.adapter;
                if (recyclerAdapter == null) h_2.i("adapter");
                recyclerAdapter.notifyDataSetChanged();
            } else {
                // With no database, paging ends and any placeholder row is taken off the list.
                balanceActivity.reachedEnd = true;
                BalanceAdapter listAdapter = balanceActivity.adapter;
                if (listAdapter == null) h_2.i("adapter");
                if (listAdapter.showLoadingFooter) {
                    listAdapter.showLoadingFooter = false;
                    int lastIndex = listAdapter.balanceList.size() - 1;

                    if (lastIndex >= 0) {
                        listAdapter.balanceList.remove(lastIndex);
                        listAdapter.notifyItemRemoved(lastIndex);
                    }
                }
            }

            // Cleared on both paths, so isLoading reports false again.
            balanceActivity.loading = false;
        }

    }
}
