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
 * Removes the entry with this key from everythingList, but only while an item with this key is still
 * present; otherwise it does nothing.
 */
public final class RemoveEverythingItem extends Lambda implements Function1 {
    public final EverythingActivity activity;
    public final int index;
    public final String key;

    public RemoveEverythingItem(int index, EverythingActivity activity, String key) {
        super(1);
        this.index = index;
        this.activity = activity;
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
            // The key lookup decides removal. The entry at the keyed item's current position is the
            // one removed.
            this.activity.items.remove(position);
            final RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The whole list is refreshed. Unlike the balance variant, the removed entry is not
            // inspected.
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
