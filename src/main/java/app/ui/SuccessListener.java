/*
 * Forwards a task's success result to a delegate chosen by the case index given at construction.
 * Indexes 0 to 19 each cast the delegate to a Kotlin Function1 and pass the result to it
 * unchanged. Any other index casts the delegate to w9.j_2 and calls its b method with the result.
 * A delegate whose type does not match its index fails with a ClassCastException when the result
 * arrives. ClickHandler3 uses index 19 to send the sign-up result to CreateAccountSignUpCallback.
 */
package app.ui;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;

import app.callbacks.ChattingFragment;
import app.collection.ui.CollectionListAdapter;
import app.model.CustomFont;
import app.model.CalendarItem;
import app.model.DiaryDatabase;
import app.mood.HomeFragment;
import calendar.CalendarDialog;
import calendar.CalendarFragment;

import kotlin.jvm.functions.Function1;

import ig.Intrinsics;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

/**
 * One class serves many success callbacks. Cases 0 to 19 do the same thing, so only the delegate
 * changes the effect.
 */
public final class SuccessListener implements OnSuccessListener {
    /**
     * Values 0 to 19 select the Function1 path. Any other value selects the default branch.
     */
    public final int caseIndex;
    /**
     * Must be a Function1 when caseIndex is 0 to 19, and a w9.j_2 otherwise.
     */
    public final Object delegate;

    public SuccessListener(int index, Object delegateObject) {
        this.caseIndex = index;
        this.delegate = delegateObject;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Each numbered case casts the delegate, checks it and invokes it with obj. The value
        // returned by invoke is discarded.
        switch (this.caseIndex) {
            case 0:
                Function1 func0 = (Function1) this.delegate;
                Intrinsics.e(func0, "$tmp0");
                // obj reaches the delegate exactly as the task delivered it, with no cast or copy
                // in between.
                func0.invoke(obj);
                return;
            case 1:
                Function1 func1 = (Function1) this.delegate;
                MainActivity.Companion comp1 = MainActivity.Companion;
                Intrinsics.e(func1, "$tmp0");
                func1.invoke(obj);
                return;
            case 2:
                Function1 func2 = (Function1) this.delegate;
                MainActivity.Companion comp2 = MainActivity.Companion;
                Intrinsics.e(func2, "$tmp0");
                func2.invoke(obj);
                return;
            case 3:
                Function1 func3 = (Function1) this.delegate;
                Intrinsics.e(func3, "$tmp0");
                func3.invoke(obj);
                return;
            case 4:
                Function1 func4 = (Function1) this.delegate;
                DiaryDatabase database = CalendarDialog.selectedEvent;
                Intrinsics.e(func4, "$tmp0");
                func4.invoke(obj);
                return;
            case 5:
                Function1 func5 = (Function1) this.delegate;
                ArrayList<CalendarItem> list0 = CalendarFragment.calendarItems;
                Intrinsics.e(func5, "$tmp0");
                func5.invoke(obj);
                return;
            case 6:
                Function1 func6 = (Function1) this.delegate;
                String draft0 = ChattingFragment.draftMessage;
                Intrinsics.e(func6, "$tmp0");
                func6.invoke(obj);
                return;
            case 7:
                Function1 func7 = (Function1) this.delegate;
                String draft1 = ChattingFragment.draftMessage;
                Intrinsics.e(func7, "$tmp0");
                func7.invoke(obj);
                return;
            case 8:
                Function1 func8 = (Function1) this.delegate;
                ChattingFragment instance1 = ChattingRestoreActivity.instance;
                Intrinsics.e(func8, "$tmp0");
                func8.invoke(obj);
                return;
            case 9:
                Function1 func9 = (Function1) this.delegate;
                boolean end1 = LetterActivity.endReached;
                Intrinsics.e(func9, "$tmp0");
                func9.invoke(obj);
                return;
            case 10:
                Function1 func10 = (Function1) this.delegate;
                int type10 = CollectionListAdapter.CollectionViewHolder.ITEM_VIEW_TYPE;
                Intrinsics.e(func10, "$tmp0");
                func10.invoke(obj);
                return;
            case 11:
                Function1 func11 = (Function1) this.delegate;
                ArrayList<CustomFont> list11 = PolaroidActivity.stickerTemplates;
                Intrinsics.e(func11, "$tmp0");
                func11.invoke(obj);
                return;
            case 12:
                Function1 func12 = (Function1) this.delegate;
                int state12 = ViewDiaryActivity.zeroIndex;
                Intrinsics.e(func12, "$tmp0");
                func12.invoke(obj);
                return;
            case 13:
                Function1 func13 = (Function1) this.delegate;
                ArrayList<Integer> list13 = HomeFragment.moodImageIds;
                Intrinsics.e(func13, "$tmp0");
                func13.invoke(obj);
                return;
            case 14:
                Function1 func14 = (Function1) this.delegate;
                Intrinsics.e(func14, "$tmp0");
                func14.invoke(obj);
                return;
            case 15:
                Function1 func15 = (Function1) this.delegate;
                int state15 = ChallengeActivity.ZERO;
                Intrinsics.e(func15, "$tmp0");
                func15.invoke(obj);
                return;
            case 16:
                Function1 func16 = (Function1) this.delegate;
                Intrinsics.e(func16, "$tmp0");
                func16.invoke(obj);
                return;
            case 17:
                Function1 func17 = (Function1) this.delegate;
                int state17 = ReviewActivity.INITIAL_STATE;
                Intrinsics.e(func17, "$tmp0");
                func17.invoke(obj);
                return;
            case 18:
                Function1 func18 = (Function1) this.delegate;
                int state18 = ConnectActivity.ZERO;
                Intrinsics.e(func18, "$tmp0");
                func18.invoke(obj);
                return;
            case 19:
                Function1 func19 = (Function1) this.delegate;
                int index19 = CreateAccountActivity.DEFAULT_INDEX;
                Intrinsics.e(func19, "$tmp0");
                func19.invoke(obj);
                return;
            default:
                ((w9.j_2) this.delegate).b(obj);
                return;
        }
    }
}
