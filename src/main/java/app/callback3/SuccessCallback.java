/*
 * Forwards a success result to a stored one-argument callback. The kind number picks a switch
 * branch, but every branch, 0 to 28 and the default, does the same thing: it hands the received
 * object to the callback unchanged, without casting or inspecting it. Kind therefore changes
 * nothing about what the callback receives; the result's type is whatever the caller of d
 * produced.
 */
package app.callback3;

import app.callbacks.ChattingFragment;

import app.model.CalendarItem;
import app.model.MarketItem;

import app.mood.HomeFragment;

import app.ui.AlarmDialogFragment;

import app.ui2.FontAdapter;

import calendar.AddEventDialog;
import calendar.CalendarFragment;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.chatting.EmoticonActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;

import hg.l_2;

import ig.h_2;

import java.util.ArrayList;
import java.util.Date;

/**
 * Immutable once built: both fields are final and set only in the constructor.
 */
public final class SuccessCallback implements w9.f_2 {
    /** Selects which variant of the callback this instance runs. */
    public final int kind;
    /**
     * Must be non-null when d runs: no branch tests it before calling f, unlike the null checks in
     * FailureDispatcher.
     */
    public final l_2 callback;

    /**
     * The callback comes first and the kind second, the reverse of the field order.
     */
    public SuccessCallback(l_2 function, int i) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void d(Object obj) {
        // Kinds 0 to 28 each have a branch; any other value, including negative ones, falls to
        // default, which behaves the same way.
        switch (kind) {
            case 0: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                // The raw Object is passed on with no cast, so no type check happens in this
                // class.
                function.f(obj);
                return;
            }
            case 1: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 2: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 3: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 4: {
                l_2 function = callback;
                Date date = AlarmDialogFragment.EPOCH;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 5: {
                l_2 function = callback;
                MainActivity.Companion companion = MainActivity.Companion;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 6: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 7: {
                l_2 function = callback;
                int i = AddEventDialog.selectedTab;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 8: {
                l_2 function = callback;
                ArrayList<CalendarItem> list = CalendarFragment.calendarItems;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 9: {
                l_2 function = callback;
                int i = AddEverythingActivity.DEFAULT_FLAG;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 10: {
                l_2 function = callback;
                String draftMessage = ChattingFragment.draftMessage;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 11: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 12: {
                l_2 function = callback;
                int i = CouponActivity.NONE;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 13: {
                l_2 function = callback;
                ChattingFragment chattingFragment = EmoticonActivity.chatFragment;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 14: {
                l_2 function = callback;
                boolean reachedEnd = TempLetterActivity.reachedEnd;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 15: {
                l_2 function = callback;
                int i = ViewCollectionActivity.VIEW_MODE_VIEW;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 16: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 17: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 18: {
                l_2 function = callback;
                int i = ViewDiaryActivity.zeroIndex;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 19: {
                l_2 function = callback;
                ArrayList<Integer> list = HomeFragment.moodImageIds;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 20: {
                l_2 function = callback;
                int i = WriteMemoActivity.DEFAULT_INDEX;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 21: {
                l_2 function = callback;
                boolean exhausted = ObmeTixActivity.exhausted;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 22: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 23: {
                l_2 function = callback;
                ArrayList<MarketItem> list = MarketActivity.bundles;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 24: {
                l_2 function = callback;
                int i = ConnectActivity.ZERO;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 25: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 26: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 27: {
                l_2 function = callback;
                int i = FontAdapter.FontViewHolder.$stable;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 28: {
                l_2 function = callback;
                int i = NoticeActivity.defaultValue;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            // Reached for kind 29 and above and for negative kinds; forwarding matches every
            // numbered case.
            default: {
                l_2 function = callback;
                int i = ThemeActivity.DEFAULT_VALUE;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
        }
    }
}
