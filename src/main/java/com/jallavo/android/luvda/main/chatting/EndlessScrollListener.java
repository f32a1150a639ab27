/*
 * Loads older chat messages one page at a time as the list scrolls, working entirely on state held
 * by the EverythingActivity it is given. isLastPage and isLoading report that activity's
 * endReached and loading flags. loadMore reads the next page from the active chat store using the
 * activity's cursorDate, appends rows that aren't already shown, moves the cursor on and re-adds a
 * footer row while more pages may exist. The same flags and cursor are reset by the activity's
 * loadMessages, so a reload and a scroll-driven load never run at once.
 */
package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.ChattingFragment;
import app.model.ChatMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class EndlessScrollListener extends app.callback3.EndlessScrollListener {
        private final EverythingActivity activity;

        public EndlessScrollListener(LinearLayoutManager layoutManager, EverythingActivity activity) {
            super(layoutManager);
            this.activity = activity;
        }

        @Override
        public boolean isLastPage() {
            return activity.endReached;
        }

        @Override
        public boolean isLoading() {
            return activity.loading;
        }

        @Override
        public void loadMore() {
            // Guards against overlapping or pointless loads; loading is set before any work and
            // cleared again on every exit path below.
            if (activity.loading || activity.endReached)
                return;

            activity.loading = true;
            ChattingFragment balance = EverythingActivity.activeBalance;
            // With no chat store there is nothing more to page, so the list is marked finished and
            // its footer row is dropped.
            if (balance == null || balance.chatDb == null) {
                activity.endReached = true;
                if (activity.adapter.loadingFooter) {
                    activity.adapter.loadingFooter = false;
                    int footer = activity.adapter.items.size()-1;
                    if (footer >= 0) {
                        activity.adapter.items.remove(footer);
                        activity.adapter.notifyItemRemoved(footer);
                    }
                }
                activity.loading = false;
                return;
            }

            // The footer is taken off before new rows are appended, so they don't land after it
            // and a fresh footer can go back at the end.
            if (activity.adapter.loadingFooter) {
                activity.adapter.loadingFooter = false;
                int footer = activity.adapter.items.size()-1;
                if (footer >= 0) {
                    activity.adapter.items.remove(footer);
                    activity.adapter.notifyItemRemoved(footer);
                }
            }
            ArrayList<ChatMessage> chats = balance.chatDb.getChattingsBefore(5L, activity.cursorDate, activity.pageSize);
            // A message is appended only if no row in activity.items has the same msgId, which is
            // found by a linear scan, so a page overlapping the last one adds no duplicates.
            for (ChatMessage item : chats) {
                int index = -1;
                Iterator<ChatMessage> iterator = activity.items.iterator();
                for (int i = 0; iterator.hasNext(); i++) {
                    if (Intrinsics.areEqual(iterator.next().msgId, item.msgId)) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    activity.items.add(item);
                }
            }
            activity.refreshChatInfo(chats);
            if (!activity.items.isEmpty())
                activity.cursorDate = activity.items.get(activity.items.size()-1).date;
            // With pageSize 10, a page of 10 leaves endReached false and a footer is re-added; a
            // page of 7 ends paging with no footer.
            activity.endReached = chats.size() < activity.pageSize;

            if (!activity.endReached) {
                // placeholder entry shown as the loading footer
                activity.adapter.loadingFooter = true;
                activity.adapter.items.add(new ChatMessage(5L,"","","",new Date(),"","",""));
                activity.adapter.notifyItemInserted(activity.adapter.items.size()-1);
            }
            activity.adapter.notifyDataSetChanged();
            activity.loading = false;
        }
    }
