/*
 * Hands a success result to a stored one-argument callback. The kind number chooses among branches
 * 0 to 20 and a default, yet each branch performs the same call: the received object goes to the
 * callback unchanged and uncast. What the callback sees therefore depends only on the value passed
 * to d, never on kind, and the class keeps no state beyond its two final fields.
 */
package app.callback3;

import app.ui.SelectCollectionDialog;

import alarm.AlarmListFragment;

import chat.ChatAdapter;
import app.callbacks.ChattingFragment;

import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.service.LuvdaLoveInWidgetProvider;
import com.jallavo.android.luvda.setting.SettingActivity;

import hg.l_2;

import ig.h_2;

/**
 * Immutable once built: kind and callback are final and set only in the constructor.
 */
public final class SuccessDispatcher implements w9.f_2 {
    /** Selects which variant of the callback this instance runs. */
    public final int kind;
    /**
     * Needs to be non-null by the time d runs, as no branch tests it before calling f.
     */
    public final l_2 callback;

    /**
     * Takes the callback first and the kind second.
     */
    public SuccessDispatcher(l_2 function, int i) {
        this.kind = i;
        this.callback = function;
    }

    @Override
    public final void d(Object obj) {
        // Kinds 0 to 20 are listed; 21 and above and every negative kind take default, with
        // identical effect.
        switch (kind) {
            case 0: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                // The argument is passed through as Object, so any type check is left to the
                // callback.
                function.f(obj);
                return;
            }
            case 1: {
                l_2 function = callback;
                int i = SelectCollectionDialog.DEFAULT_CODE;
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
                boolean allLoaded = AlarmListFragment.allLoaded;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 5: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 6: {
                l_2 function = callback;
                int i = AddCouponActivity.DEFAULT_INDEX;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 7: {
                l_2 function = callback;
                int i = ChatAdapter.EmoticonHolder.viewType;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 8: {
                l_2 function = callback;
                String draftMessage = ChattingFragment.draftMessage;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 9: {
                l_2 function = callback;
                String draftMessage = ChattingFragment.draftMessage;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 10: {
                l_2 function = callback;
                int i = ChattingImageRestoreActivity.DEFAULT_FLAG;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 11: {
                l_2 function = callback;
                int i = CreateLetterActivity.INITIAL_INDEX;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 12: {
                l_2 function = callback;
                int i = ViewLetterActivity.NO_ARG;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 13: {
                l_2 function = callback;
                int i = ViewCollectionActivity.VIEW_MODE_VIEW;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 14: {
                l_2 function = callback;
                int i = ViewDiaryActivity.zeroIndex;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 15: {
                l_2 function = callback;
                int i = MoodImageActivity.DEFAULT_MOOD_INDEX;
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
                boolean allLoaded = MemoActivity.allLoaded;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 18: {
                l_2 function = callback;
                int i = FreeAlActivity.DEFAULT_VALUE;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 19: {
                l_2 function = callback;
                int i = LuvdaLoveInWidgetProvider.REQUEST_CODE;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            case 20: {
                l_2 function = callback;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
            // Catch-all for any unlisted kind; its forwarding matches case 0.
            default: {
                l_2 function = callback;
                boolean alarmHide = SettingActivity.alarmHide;
                h_2.e(function, "$tmp0");
                function.f(obj);
                return;
            }
        }
    }
}
