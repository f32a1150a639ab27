/*
 * A Kotlin one-argument function that receives a history index. If the index lies within
 * activity.bucketItems, it rebuilds the list from that BucketHistory entry's content. Indexes out
 * of range, such as -1, do nothing, and originalText is not changed.
 */
package app.bucketlist;

import com.jallavo.android.luvda.main.memo.BucketListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BucketListItemClickHandler extends Lambda implements Function1 {
    public final BucketListActivity activity;

    public BucketListItemClickHandler(BucketListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        if (index >= 0 && index < activity.bucketItems.size()) {
            BucketListActivity activity = this.activity;
            BucketListActivity.setItemsFromText(activity, activity.bucketItems.get(index).content);
        }
        return Unit.INSTANCE;
    }
}
