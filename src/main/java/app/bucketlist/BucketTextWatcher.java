/*
 * Copies each change in a bucket row's EditText back into the adapter's bucketList at the holder's
 * current index. The first character of the stored entry is written back in front of the new text.
 * Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.bucketlist;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BucketTextWatcher implements TextWatcher {
    public final BucketListAdapter.BucketItemViewHolder adapterHolder;

    public BucketTextWatcher(BucketListAdapter.BucketItemViewHolder adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The write happens only when the holder's index is below the list size.
        if (adapterHolder.position < adapterHolder.adapter.bucketList.size()) {
            Object get = adapterHolder.adapter.bucketList.get(adapterHolder.position);
            Intrinsics.checkNotNullExpressionValue(get, "adapter.bucketList[index]");
            // The first character holds the item's state flag
            String substring = ((String)get).substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            ArrayList<String> bucketList = adapterHolder.adapter.bucketList;
            int position = adapterHolder.position;
            StringBuilder builder = android.support.v4.media.a_2.g(substring);
            String text;
            // A null Editable, or a null string from it, is stored as empty text after the flag.
            if (s == null || (text = s.toString()) == null) {
                text = "";
            }
            // Writing in place redraws no row, but buildContent sees the edit at once.
            bucketList.set(position, builder.append(text).toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int oldLen, int newLen) {

    }
}
