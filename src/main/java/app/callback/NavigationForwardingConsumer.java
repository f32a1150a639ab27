/*
 * Forwards each received value unchanged to the Function1 captured at construction, and drops its
 * return value. kind picks one of fifteen branches, 0 to 13 plus a default, and all of them end
 * the same way: a null check on target, then target.invoke(obj). The branches differ only in which
 * static field, if any, they copy into a local before the call, so two instances with the same
 * target but different kinds have the same effect.
 */
package app.callback;

import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.service.WiseAlarmReceiver;

import app.callbacks.BalanceAdapter;
import chat.ChatAdapter;
import app.callbacks.CouponListAdapter;
import app.callbacks.EmoticonAdapter;
import app.mood.HomeFragment;
import calendar.AddEventDialog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same as {@link LaunchForwardingConsumer}, for a further set of call sites.
 */
public final class NavigationForwardingConsumer implements w9.f_2 {

    /**
     * Any int is valid: values above 13 or below 0 take the default branch, which forwards like
     * the others.
     */
    public final int kind;
    /**
     * Stored as given and not checked here; a null target is found only on delivery, when the
     * Intrinsics check in d throws.
     */
    public final Function1 target;

    /**
     * As in LaunchForwardingConsumer, target comes before kind in the argument list even though
     * kind is the first field.
     */
    public NavigationForwardingConsumer(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void d(Object obj) {
        // The branch choice has no effect on which function is called or with what argument; only
        // the static read that comes before the call varies.
        switch (kind) {
            case 0: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The call is synchronous on whatever thread invokes d, and obj may be null,
                // because nothing here checks or casts it.
                tmp0.invoke(obj);
                return;
            }
            case 1: {
                Function1 tmp0 = this.target;
                int selectedTab = AddEventDialog.selectedTab;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 2: {
                Function1 tmp0 = this.target;
                int defaultValue = BalanceAdapter.BalanceViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 3: {
                Function1 tmp0 = this.target;
                int viewType = ChatAdapter.BalanceHolder.viewType;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 4: {
                Function1 tmp0 = this.target;
                int type = CouponListAdapter.OwnerViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 5: {
                Function1 tmp0 = this.target;
                int defaultPosition = EmoticonAdapter.EmoticonViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 6: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 7: {
                Function1 tmp0 = this.target;
                int noArg = ViewLetterActivity.NO_ARG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 8: {
                Function1 tmp0 = this.target;
                ArrayList<Integer> arrayList = HomeFragment.moodImageIds;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 9: {
                Function1 tmp0 = this.target;
                int defaultMoodIndex = MoodImageActivity.DEFAULT_MOOD_INDEX;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 10: {
                Function1 tmp0 = this.target;
                int position = BucketListActivity.POSITION;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 11: {
                Function1 tmp0 = this.target;
                int defaultIndex = CreateCapsuleActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 12: {
                Function1 tmp0 = this.target;
                int zero = BugReportActivity.ZERO;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 13: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            // Every kind from 14 upward, and any negative kind, lands here and reads
            // WiseAlarmReceiver.REQUEST_CODE before forwarding.
            default: {
                Function1 tmp0 = this.target;
                int requestCode = WiseAlarmReceiver.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
        }
    }
}
