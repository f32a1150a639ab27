/*
 * Passes a success value through the d(Object) override, unchanged, to a stored one-argument
 * callback. The constructor's index selects one of 22 numbered cases or the default. Every branch
 * sends the callback to the not-null check labelled $tmp0 and then calls callback.invoke(obj).
 * Branches differ only in a read of a static field from an activity, fragment or adapter class
 * beforehand. No branch skips a null callback, unlike the failure reporters in this package.
 */
package app.model;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.EventAlarmActivity;
import com.jallavo.android.luvda.setting.HelpsActivity;

import app.callbacks.ChattingFragment;
import app.callbacks.EmoticonAdapter2;
import app.callbacks.EmoticonSettingAdapter;
import app.mood.HomeFragment;
import calendar.CalendarFragment;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import w9.f_2;

import java.util.ArrayList;

/**
 * Forwards a task's success result to the callback.
 */
public final class ResultForwarder implements f_2 {
    /**
     * Values 0 to 21 have their own case and anything else, including negatives, uses default. The
     * forwarding is the same in all of them.
     */
    public final int index;
    /**
     * Receives obj exactly as delivered: it is never wrapped or replaced, and a null obj is
     * forwarded as null.
     */
    public final Function1 continuation;

    public ResultForwarder(Function1 continuation, int index) {
        this.index = index;
        this.continuation = continuation;
    }

    @Override
    public final void d(Object obj) {
        switch (this.index) {
            case 0: {
                Function1 callback = this.continuation;
                // Cases 0, 1, 2, 4, 5, 6, 12, 14, 17, 19 and default contain only this check and
                // the invoke.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.continuation;
                // Reading the static MainActivity.Companion reference makes the JVM initialize
                // MainActivity first, if it has not been initialized yet; the callback still gets
                // obj unchanged.
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                Function1 callback = this.continuation;
                // Reading the CalendarFragment.calendarItems list likewise initializes
                // CalendarFragment on first access, before the invoke runs.
                ArrayList<CalendarItem> calendarItems = CalendarFragment.calendarItems;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.continuation;
                // Cases 8, 9, 13, 16, 18, 20 and 21 read an int field into a local; that value
                // does not enter the callback call.
                int defaultIndex = AddBalanceActivity.screenOffscreenLimit;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = this.continuation;
                int viewType = EmoticonAdapter2.EmoticonViewHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = this.continuation;
                // Cases 10 and 11 both read ChattingFragment.draftMessage and are otherwise
                // identical.
                String draftMessage = ChattingFragment.draftMessage;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.continuation;
                String draftMessage = ChattingFragment.draftMessage;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = this.continuation;
                int viewType = EmoticonSettingAdapter.EmoticonViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                Function1 callback = this.continuation;
                // HomeFragment.moodImageIds is an ArrayList field, so this read initializes
                // HomeFragment on first access.
                ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                Function1 callback = this.continuation;
                int defaultValue = FreeAlActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 17: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 18: {
                Function1 callback = this.continuation;
                int zero = ConnectActivity.ZERO;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 19: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 20: {
                Function1 callback = this.continuation;
                int defaultValue = EventAlarmActivity.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 21: {
                Function1 callback = this.continuation;
                int defaultValue = HelpsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Reached for any index outside 0 to 21; forwards with no static read first.
            default: {
                Function1 callback = this.continuation;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
