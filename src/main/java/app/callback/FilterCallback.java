/*
 * One object serves three callback interfaces, and kind decides what apply and d do. With kind 4,
 * apply wraps a non-null list in a new object. With any other kind, apply keeps a message only if
 * the type code computed from it is 0 to 3; otherwise it logs and returns one fixed fallback
 * value. The response callback c only null-checks its two arguments, and d returns after reading
 * one static constant picked by kind.
 */
package app.callback;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.collection.ui.CollectionAdapter;
import app.obmetix.ui.WhatCapsuleDialog;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCallback implements m2.h_2, com.google.android.material.tabs.d_2.b_2, ef.c_2 {

    public final int kind;

    public FilterCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 4: {
                List list = (List) obj;
                // A null list is rejected with NullPointerException("source is null") before any
                // wrapping is done.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new mf.f_2<>(list);
            }
            default: {
                fe.b_2 message = (fe.b_2) obj;
                int messageType = t.g_2.c(message.C().G());
                // Only codes 0 through 3 count as displayable; for example a code of 4 falls
                // through to the log line and returns lf.c_2.r instead of a wrapped message.
                if (messageType == 0 || messageType == 1 || messageType == 2 || messageType == 3) {
                    return ze.h_2.b(message);
                }
                e5.c_2.q("Filtering non-displayable message");
                return lf.c_2.r;
            }
        }
    }

    @Override
    public final void c(m2.f_2 responseCode, String responseMessage) {
        MainActivity.Companion companion = MainActivity.Companion;
        // Both arguments must be non-null or Intrinsics throws; after the checks nothing is done
        // with them.
        Intrinsics.checkNotNullParameter(responseCode, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(responseMessage, "<anonymous parameter 1>");
    }

    @Override
    public final void d(TabLayout.Tab tab) {
        // None of these branches changes state; each reads a single static value into a local and
        // returns.
        switch (this.kind) {
            case 1: {
                int typeDiary = CollectionAdapter.DiaryViewHolder.TYPE_DIARY;
                return;
            }
            case 2: {
                int defaultIndex = ViewContentActivity.DEFAULT_INDEX;
                return;
            }
            default: {
                int defaultStyle = WhatCapsuleDialog.DEFAULT_STYLE;
                return;
            }
        }
    }
}
