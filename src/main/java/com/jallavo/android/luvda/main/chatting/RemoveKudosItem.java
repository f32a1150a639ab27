package com.jallavo.android.luvda.main.chatting;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ChatMessage;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

/**
 * Removes the item with this key from kudosList, but only while an item with this key is still
 * present; otherwise it does nothing.
 */
public final class RemoveKudosItem extends Lambda implements Function1 {
    public final String key;
    public final KudosActivity activity;
    public final int index;

    public RemoveKudosItem(KudosActivity activity, int index, String key) {
        super(1);
        this.activity = activity;
        this.index = index;
        this.key = key;
    }

    @Override
    public final Object invoke(Object o) {
        Void result = (Void) o;
        final ArrayList<ChatMessage> list = this.activity.items;
        final String key = this.key;
        int position = 0;
        Iterator<ChatMessage> iterator = list.iterator();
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
            // The key lookup gives the position of the entry that is removed.
            this.activity.items.remove(position);
            final RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The whole list is refreshed, and the removed entry is not inspected.
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
