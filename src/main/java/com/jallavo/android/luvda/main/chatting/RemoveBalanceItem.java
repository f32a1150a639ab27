package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pg.j_2;

import kotlin.Unit;

/**
 * Takes a Void result. Removes the entry with this key from balanceList, but only while an item
 * with this key is still listed; otherwise it does nothing.
 */
public final class RemoveBalanceItem extends Lambda implements Function1 {
    public final BalanceActivity activity;
    public final int index;
    public final String key;

    public RemoveBalanceItem(BalanceActivity activity, int index, String key) {
        super(1);
        this.activity = activity;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object invoke(Object o) {
        Void result = (Void) o;
        ArrayList<ChatMessage> list = this.activity.balanceList;
        String key = this.key;
        Iterator<ChatMessage> iterator = list.iterator();
        int position = 0;
        // Position of the item with this key, or -1 when it is no longer listed
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().msgId, key)) {
                break;
            }
            position++;
        }
        if (position >= 0) {
            // The key lookup decides whether to remove and which entry; the entry removed is the
            // one found at position.
            ChatMessage removed = this.activity.balanceList.remove(position);
            Intrinsics.checkNotNullExpressionValue(removed, "balanceList.removeAt(index)");
            RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                // The call above is expected to throw when adapter was never assigned; throw null
                // just ends this path.
                throw null;
            }
            adapter.notifyDataSetChanged();
            // For type 4, extra1 is split on carriage returns. When its first field is "0", the
            // attachments named by extra2 and extra3 are also deleted.
            if (removed.type == 4L) {
                List parts = j_2.m0(removed.extra1, new String[]{"\r"});
                if (!parts.isEmpty() && Intrinsics.areEqual(parts.get(0), "0")) {
                    BalanceActivity.loadStorageUrl(this.activity, removed.msgId, removed.extra2);
                    BalanceActivity.loadStorageUrl(this.activity, removed.msgId, removed.extra3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
