/*
 * Adapts a Play services Task success event into a call on a stored Function1, so one listener
 * class can be registered for many tasks. The constructor stores the function and an index. When
 * the task succeeds, onSuccess switches on that index, checks that the stored function is not null
 * and invokes it with the task's result. Every branch ends the same way, so the callback receives
 * the same value whatever the index. Several branches first read a static field of another class
 * into a local.
 */
package app.model;

import chat.ChatAdapter;
import app.callbacks.ChattingFragment;
import app.callbacks.CouponListAdapter;
import app.diary.DiaryFragment;
import calendar.CalendarDialog;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Success listener that forwards the result to a wrapped function; the index selects the call site.
 */
public final class CallbackForwarder implements OnSuccessListener {
    /**
     * Values 0 to 21 match an explicit case. Any other value, including a negative one or 22 and
     * above, falls to the default branch, which behaves like the rest.
     */
    public final int index;
    /**
     * Not checked when stored. A null function is only detected when onSuccess runs, where the
     * check throws before anything is invoked.
     */
    public final Function1 callback;

    /**
     * Takes the function first and the index second, the reverse of the field order, so new
     * CallbackForwarder(f, 3) stores index 3.
     */
    public CallbackForwarder(Function1 function1, int i) {
        this.index = i;
        this.callback = function1;
    }

    /**
     * Passes the task result on unchanged and uncast, so the stored function must accept whatever
     * type the task yields. The function's return value is discarded, and the method returns as
     * soon as the function returns.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.index) {
            case 0:
                Function1 function1 = this.callback;
                // The check throws, with the label $tmp0 in its message, when callback is null, so
                // the invoke below never runs on a null reference. Every branch repeats this check
                // before invoking.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.callback;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.callback;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.callback;
                // Case 3 reads the MainActivity companion object before the null check, which can
                // cause that class to be initialized the first time the branch runs. The value is
                // not passed to the callback.
                MainActivity.Companion mainHelper = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.callback;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.callback;
                // Case 5 reads CalendarDialog.selectedEvent into a local before forwarding. The
                // object given to the callback is still obj, not that event.
                DiaryDatabase diaryDatabase = CalendarDialog.selectedEvent;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.callback;
                int i = AddBalanceActivity.screenOffscreenLimit;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.callback;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = this.callback;
                int i2 = ChatAdapter.CouponHolder.viewType;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 9:
                Function1 function110 = this.callback;
                int i3 = ChatAdapter.VoiceHolder.viewType;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 10:
                Function1 function111 = this.callback;
                String str = ChattingFragment.draftMessage;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 11:
                Function1 function112 = this.callback;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            case 12:
                Function1 function113 = this.callback;
                int i4 = ChattingImageRestoreActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 13:
                Function1 function114 = this.callback;
                int i5 = CouponListAdapter.GuestViewHolder.TYPE;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 14:
                Function1 function115 = this.callback;
                boolean z = DiaryFragment.reachedEnd;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            case 15:
                Function1 function116 = this.callback;
                boolean z2 = DiaryFragment.reachedEnd;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            case 16:
                Function1 function117 = this.callback;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            case 17:
                Function1 function118 = this.callback;
                int i6 = WriteDiaryActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            case 18:
                Function1 function119 = this.callback;
                int i7 = MoodImageActivity.DEFAULT_MOOD_INDEX;
                Intrinsics.checkNotNullParameter(function119, "$tmp0");
                function119.invoke(obj);
                return;
            case 19:
                Function1 function120 = this.callback;
                Intrinsics.checkNotNullParameter(function120, "$tmp0");
                function120.invoke(obj);
                return;
            case 20:
                Function1 function121 = this.callback;
                ArrayList<MarketItem> arrayList = MarketActivity.bundles;
                Intrinsics.checkNotNullParameter(function121, "$tmp0");
                function121.invoke(obj);
                return;
            case 21:
                Function1 function122 = this.callback;
                int i8 = ConnectActivity.ZERO;
                Intrinsics.checkNotNullParameter(function122, "$tmp0");
                function122.invoke(obj);
                return;
            // Reached for index 22 and for every value outside 0 to 21. Like case 21, it reads a
            // static int first and then checks and invokes the callback.
            default:
                Function1 function123 = this.callback;
                int i9 = FaqsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(function123, "$tmp0");
                function123.invoke(obj);
                return;
        }
    }
}
