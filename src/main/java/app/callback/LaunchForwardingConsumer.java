/*
 * Passes each received value straight to the Function1 captured at construction. Each kind runs
 * the same two steps: a null check on target, then target.invoke with the received object. So kind
 * never changes the outcome; some branches only copy a static field of a screen, adapter or
 * receiver class into a local before the call. The call runs synchronously on the caller's thread,
 * and whatever the function returns is dropped.
 */
package app.callback;

import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.service.AlarmReceiver;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;

import app.callbacks.ChattingFragment;
import app.callbacks.EmoticonTypeAdapter;
import app.collection.ui.CollectionAdapter;
import app.diary.DiaryFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Success listener that forwards the result to the captured {@code target} function;
 * {@code kind} tells the call sites apart.
 */
public final class LaunchForwardingConsumer implements w9.f_2 {

    /**
     * Any int is accepted: 0 to 14 have their own branches, and every other value, including
     * negatives, takes the default branch with the same effect.
     */
    public final int kind;
    /**
     * The constructor does not check this for null; a null target fails only when d runs, at the
     * Intrinsics check.
     */
    public final Function1 target;

    /**
     * Arguments come as target then kind, the opposite of the field order, so call sites must pass
     * them in this order.
     */
    public LaunchForwardingConsumer(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void d(Object obj) {
        // The switch only selects which static value is read first; delivery to target is
        // identical in every branch.
        switch (kind) {
            case 0: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The object is passed on uncast and may be null; the function is run only for its
                // side effects, since its return value is ignored.
                tmp0.invoke(obj);
                return;
            }
            case 1: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 2: {
                Function1 tmp0 = this.target;
                String draftMessage = ChattingFragment.draftMessage;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 3: {
                Function1 tmp0 = this.target;
                String draftMessage = ChattingFragment.draftMessage;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 4: {
                Function1 tmp0 = this.target;
                int defaultFlag = ChattingImageRestoreActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 5: {
                Function1 tmp0 = this.target;
                ChattingFragment chattingFragment = ChattingRestoreActivity.instance;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 6: {
                Function1 tmp0 = this.target;
                int initialValue = CouponActivity.NONE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 7: {
                Function1 tmp0 = this.target;
                int defaultViewType = EmoticonTypeAdapter.EmoticonTypeViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 8: {
                Function1 tmp0 = this.target;
                int typeHead = CollectionAdapter.HeadViewHolder.TYPE_HEAD;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 9: {
                Function1 tmp0 = this.target;
                boolean reachedEnd = DiaryFragment.reachedEnd;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 10: {
                Function1 tmp0 = this.target;
                int defaultPosition = WriteDiaryActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 11: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 12: {
                Function1 tmp0 = this.target;
                int requestCode = AlarmReceiver.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 13: {
                Function1 tmp0 = this.target;
                int defaultIndex = ChargeAlActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 14: {
                Function1 tmp0 = this.target;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            // Reached for kind 15 and above or below 0, and forwards exactly like the numbered
            // branches.
            default: {
                Function1 tmp0 = this.target;
                int defaultMode = PetitionActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
        }
    }
}
