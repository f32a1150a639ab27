/*
 * Delivers a successful result unchanged to a one-argument callback: d passes its argument
 * straight to the callback's f. A kind number is stored at construction, but every branch of the
 * switch, cases 0 through 23 and the default, makes the same two calls, so the value reaching the
 * callback never depends on the kind. It mirrors FailureForwarder in the same package, which sends
 * a fallback value instead of the real result.
 */
package app.callback3;

import app.callbacks.ChattingFragment;
import app.diary.DiaryFragment;
import app.model.CollectionItem;
import app.model.DiaryDatabase;
import app.model.MarketItem;
import app.mood.HomeFragment;
import app.ui2.FontAdapter;
import calendar.CalendarDialog;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddKudosActivity;
import com.jallavo.android.luvda.main.collection.ListCollectionActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.market.ReceiptActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;

import hg.l_2;

import ig.h_2;

import java.util.ArrayList;
import java.util.List;

import w9.f_2;

/** Passes a success result on to the wrapped callback. */
public final class SuccessForwarder implements
        f_2 {

    /**
     * Never tested for null in this class; d calls f on it in every branch, so a null callback
     * would throw NullPointerException at f unless h_2.e ends the call first.
     */
    public final l_2 callback;
    /**
     * Only selects a branch in d; since all branches act alike, any int, including values above 23
     * or below 0, gives the same outcome.
     */
    public final int kind;
    /**
     * Takes the callback and kind in the same order as the FailureForwarder constructor.
     */
    public SuccessForwarder(l_2 function1, int kind){
        this.callback = function1;
        this.kind = kind;
    }

    /**
     * d is the single entry point and returns nothing, so the callback is the only place the
     * result goes.
     */
    @Override
    public final void d(Object p0) {
        // Twenty-four numbered cases plus a default; a new kind needs no new case unless it must
        // treat the result differently, because unmatched values already reach the default, which
        // forwards p0 as it is.
        switch (this.kind){
            case 0:{
            l_2 callback = this.callback;
            // h_2.e receives the callback under the label "$tmp0" before f is called, and every
            // branch keeps that order.
            h_2.e(callback, "$tmp0");
            // The argument is passed as the same reference, not wrapped or converted; for example,
            // with kind 2 and a list as the result, the callback's f gets that very list.
            callback.f(p0);
            break;
        }case 1:{
            l_2 callback = this.callback;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 2:{
            l_2 callback = this.callback;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 3:{
            l_2 callback = this.callback;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 4:{
            l_2 callback = this.callback;
            MainActivity.Companion helper = MainActivity.Companion;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 5:{
            l_2 callback = this.callback;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 6:{
            l_2 callback = this.callback;
            DiaryDatabase selectedEvent = CalendarDialog.selectedEvent;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 7:{
            l_2 callback = this.callback;
            List<String> kudosNames = AddKudosActivity.kudosNames;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 8:{
            l_2 callback = this.callback;
            String draftMessage = ChattingFragment.draftMessage;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 9:{
            l_2 callback = this.callback;
            String draftMessage = ChattingFragment.draftMessage;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 10:{
            l_2 callback = this.callback;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 11:{
            l_2 callback = this.callback;
            ArrayList<CollectionItem> collections = ListCollectionActivity.collections;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 12:{
            l_2 callback = this.callback;
            int viewMode = ViewCollectionActivity.VIEW_MODE_VIEW;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 13:{
            l_2 callback = this.callback;
            boolean reachedEnd = DiaryFragment.reachedEnd;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 14:{
            l_2 callback = this.callback;
            ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 15:{
            l_2 callback = this.callback;
            boolean exhausted = ObmeTixActivity.exhausted;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 16:{
            l_2 callback = this.callback;
            int defaultIndex = ViewContentActivity.DEFAULT_INDEX;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 17:{
            l_2 callback = this.callback;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 18:{
            l_2 callback = this.callback;
            ArrayList<MarketItem> bundles = MarketActivity.bundles;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 19:{
            l_2 callback = this.callback;
            int defaultValue = ReceiptActivity.DEFAULT_VALUE;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 20:{
            l_2 callback = this.callback;
            int zero = ConnectActivity.ZERO;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 21:{
            l_2 callback = this.callback;
            int initialIndex = FaqsActivity.INITIAL_INDEX;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 22:{
            l_2 callback = this.callback;
            int defaultViewType = FontAdapter.FontViewHolder.$stable;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }case 23:{
            l_2 callback = this.callback;
            int defaultValue = NoticeActivity.defaultValue;
            h_2.e(callback, "$tmp0");
            callback.f(p0);
            break;
        }default:{
            l_2 callback = this.callback;
            int defaultMode = PetitionActivity.DEFAULT_MODE;
            h_2.e(callback, "$tmp0");
            // No exception is caught here, so anything f throws propagates to the caller of d.
            callback.f(p0);
            break;
        }
        }
    }

}
