/*
 * Forwards a success value from the d(Object) override to a target stored as Object, whose
 * expected type depends on the index fixed at construction. Indices 0 to 16 cast target to
 * Function1, run the not-null check labelled $tmp0 and invoke it with obj, some after reading a
 * static field first. Every other index casts target to j_2 and calls its b method with obj.
 * Callers must therefore pair each index with a target of the matching type.
 */
package app.model;

import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.jallavo.android.luvda.main.chatting.BalanceActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;

import chat.ChatAdapter;
import app.callbacks.ChattingFragment;
import app.mood.HomeFragment;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import w9.f_2;
import w9.j_2;

import java.util.ArrayList;

/**
 * Forwards a task's success result to the target chosen by index.
 */
public final class TypedSuccessForwarder implements f_2 {
    public final int index;
    /**
     * Typed as Object so one class can carry either a Function1 or a j_2. A mismatch with index
     * only shows up when d runs, as a ClassCastException from the cast.
     */
    public final Object target;

    /**
     * Argument order is (index, target), the reverse of ResultForwarder's (continuation, index).
     */
    public TypedSuccessForwarder(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void d(Object obj) {
        switch (this.index) {
            case 0: {
                // A null target passes the cast and reaches the not-null check; a non-null target
                // that is not a Function1 fails at the cast.
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = (Function1) this.target;
                // Cases 6, 8, 9, 12, 13, 14 and 16 read an int field first; the invoke still
                // receives obj unchanged.
                int defaultFlag = AddEverythingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                Function1 callback = (Function1) this.target;
                // BalanceActivity.chattingFragment, and HomeFragment.moodImageIds in case 11, are
                // not constants, so these reads initialize the owning class on first access.
                ChattingFragment chattingFragment = BalanceActivity.chattingFragment;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = (Function1) this.target;
                int viewType = ChatAdapter.BalanceHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = (Function1) this.target;
                int viewType = ChatAdapter.CouponUsedHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = (Function1) this.target;
                ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = (Function1) this.target;
                int defaultIndex = CreateContentActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = (Function1) this.target;
                int defaultValue = FreeAlActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                Function1 callback = (Function1) this.target;
                int zero = ConnectActivity.ZERO;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                Function1 callback = (Function1) this.target;
                int defaultIndex = ChargeAlActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Any index outside 0 to 16 lands here, so target must be a j_2. This branch has no
            // check, so a null target throws NullPointerException at the b call.
            default:
                ((j_2) this.target).b(obj);
                return;
        }
    }
}
