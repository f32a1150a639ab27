/*
 * Handles a system back gesture for one of two screens, picked by the integer type given at
 * construction. Type 0 casts target to ViewCollectionActivity and discards its edits; any other
 * value casts it to BucketListActivity and asks it to confirm exit. The type and target must
 * agree, because a mismatched pair fails the cast with a ClassCastException.
 */
package app.collection.ui;

import android.window.OnBackInvokedCallback;

import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;

import ig.Intrinsics;

public final class BackNavigationCallback implements OnBackInvokedCallback {
    public final int type;
    public final f.d_2 target;

    public BackNavigationCallback(f.d_2 activity, int n) {
        this.type = n;
        this.target = activity;
    }

    @Override
    public final void onBackInvoked() {
        int n = this.type;
        f.d_2 target = this.target;

        switch(n) {
            case 0:
            {
                ViewCollectionActivity viewCollectionActivity = (ViewCollectionActivity)target;
                n = ViewCollectionActivity.VIEW_MODE_VIEW;
                Intrinsics.e(viewCollectionActivity, "this$0");
                viewCollectionActivity.discardEdits();
                break;
            }
            default:
            {
                BucketListActivity bucketListActivity = (BucketListActivity)target;
                n = BucketListActivity.POSITION;
                Intrinsics.e(bucketListActivity, "this$0");
                bucketListActivity.confirmExit();
            }
        }

    }
}
