/*
 * Shows chat messages of type 5 taken from the chat store of the static activeBalance, in pages of
 * pageSize counted back from the current (offset-corrected) time. onResume clears the list and
 * loads the first page through loadMessages, and the attached EndlessScrollListener appends later
 * pages using the same cursorDate, loading and endReached fields. For each loaded page,
 * refreshChatInfo asks Firestore for messages whose extra fields are incomplete and writes the
 * answers both to the chat store and to matching rows. Selecting a message the current user wrote
 * opens a delete confirmation.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.AdBannerLoader;
import app.callbacks.ChattingFragment;
import app.callbacks.DeleteCommentClickListener;
import app.callbacks.EverythingAdapter;
import app.callbacks.MultiListener;
import app.callback.ForwardingSuccessListener;
import app.model.ChatMessage;
import app.ui.ActionClickListener2;
import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EverythingActivity extends f.d_2 {
    /**
     * Static, so it is shared by every instance and read by the scroll listener and the Firestore
     * callback; a null value or a null chatDb makes every load end with no rows.
     */
    public static ChattingFragment activeBalance;
    public final int pageSize = 10;
    /**
     * Date handed to getChattingsBefore as the paging cursor; reset by loadMessages and advanced
     * after each page.
     */
    public Date cursorDate;
    public boolean loading;
    public boolean endReached;
    public EverythingAdapter adapter;
    /**
     * Rows shown by the adapter, which receives this list in onCreate; the scroll listener and the
     * Firestore callback also read and change it.
     */
    public final ArrayList<ChatMessage> items;

    public EverythingActivity() {
        this.items = new ArrayList<>();
        // Starts the cursor at the current time shifted by LuvdaHelpers.timeOffset when that
        // offset is non-zero.
        if (LuvdaHelpers.timeOffset != 0L)
            this.cursorDate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
        else
            this.cursorDate = new Date();
    }

    /**
     * Forces the app-wide font scale from App.fontSize; the override is applied before the base
     * context is attached, ahead of any resource lookup by this activity.
     */
    @Override
    public final void attachBaseContext(Context base) {
        final Resources r = base != null ? base.getResources() : null;
        Configuration config = new Configuration(r != null ? r.getConfiguration() : null);
        config.fontScale = App.fontSize;

        applyOverrideConfiguration(config);

        super.attachBaseContext(base);
    }

    /**
     * Views keyed by resource id so repeated findCachedView calls skip findViewById.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Only non-null results are cached, so an id with no view is looked up again on each call.
     */
    public final View findCachedView(int id) {
        View result = (View)viewCache.get(id);
        if (result == null) {
            result = findViewById(id);
            if (result != null) {
                viewCache.put(id, result);
            }
        }
        return result;
    }

    public final void refreshChatInfo(List<ChatMessage> messages) {
        // messages whose extra fields are missing get them fetched from Firestore
        ArrayList<String> needwebservice = new ArrayList<>();
        for (ChatMessage m : messages) {
            // A type-4 message is queued when the list built from extra1 has at least three
            // entries and the second or third of them is "0"; a type-5 message is queued when
            // extra1 or extra2 is empty.
            if (m.type == 4) {
                List<String> part = pg.j_2.m0(m.extra1, new String[]{"\r"});
                if (part.size() >= 3 && (Intrinsics.areEqual(part.get(1), "0") || Intrinsics.areEqual(part.get(2), "0"))) {
                    needwebservice.add(m.msgId);
                }
            } else if(m.type == 5) {
                if(m.extra1.length() == 0 || m.extra2.length() == 0) {
                    needwebservice.add(m.msgId);
                }
            }
        }
        // One Firestore query on couples/chattings matches all queued ids at once through an IN
        // filter, and the callback runs when it succeeds.
        if (!needwebservice.isEmpty()) {
            tc.b_2 couples = FirebaseFirestore.b().a("couples");
            MainActivity.Companion mainHelper = MainActivity.Companion;
            w9.z query =
                android.support.v4.media.a_2.h(couples, "chattings")
                .m(new com.google.firebase.firestore.b_2.a_2(tc.j_2.c, vc.m_2.a_2.IN, needwebservice)).c();
            final class ChatInfoCallback extends Lambda implements hg.Function1 {
                public ChatInfoCallback() {
                    super(1);
                }
                @Override
                public Object invoke(Object o) {
                    // Each returned document carries fields etc1 to etc3; an absent field becomes
                    // an empty string before it is stored.
                    for (tc.g_2 document : (List<tc.g_2>) ((tc.t_2) o).e()) {
                        String docId = document.f();
                        String etc1 = document.h("etc1");
                        if (etc1 == null)
                            etc1 = "";
                        String etc2 = document.h("etc2");
                        if (etc2 == null)
                            etc2 = "";
                        String etc3 = document.h("etc3");
                        if (etc3 == null)
                            etc3 = "";
                        // Skipped once onDestroy has cleared activeBalance.
                        ChattingFragment balance = activeBalance;
                        if (balance != null && balance.chatDb != null)
                            balance.chatDb.updateChattingEtc(docId, etc1, etc2, etc3);
                        // The row is updated only if the message is still in items; a reload in
                        // between means the answer reaches the chat store but no row.
                        int index = -1;
                        for (int i = 0; i < items.size(); i++) {
                            if (Intrinsics.areEqual(items.get(i).msgId, docId)) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            items.get(index).extra1 = etc1;
                            items.get(index).extra2 = etc2;
                            items.get(index).extra3 = etc3;
                            adapter.notifyItemChanged(index);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            ChatInfoCallback chatInfoCallback = new ChatInfoCallback();
            query.i(new ForwardingSuccessListener(chatInfoCallback,12));
        }
    }
    /**
     * Clears the visible list and footer at once, even when a load is already running; only the
     * loading flag stops a second page read.
     */
    public final void loadMessages() {
        items.clear();
        adapter.loadingFooter = false;
        adapter.notifyDataSetChanged();
        if (!loading) {
            loading = true;
            endReached = false;
            if (LuvdaHelpers.timeOffset != 0L)
                cursorDate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            else
                cursorDate = new Date();
            // Without a chat store the refresh indicator is still turned off so the swipe gesture
            // doesn't stay pending.
            if (activeBalance == null || activeBalance.chatDb == null) {
                loading = false;
                ((SwipeRefreshLayout) findCachedView(R.id.everything_swipe)).setRefreshing(false);
                return;
            }

            ArrayList<ChatMessage> chats = activeBalance.chatDb.getChattingsBefore(5L, cursorDate, pageSize);
            items.addAll(chats);
            // fetches missing extra fields of these messages from the server
            refreshChatInfo(chats);
            // The cursor moves to the last returned message only when something came back; an
            // empty page leaves it at the start time and sets endReached.
            if (!chats.isEmpty())
                cursorDate = chats.get(chats.size()-1).date;
            endReached = chats.size() < pageSize;
            // The info text switches between the empty-list message and the list hint depending on
            // whether any row was loaded.
            if(((TextView)findCachedView(R.id.everything_infomsg)) != null)
                ((TextView)findCachedView(R.id.everything_infomsg)).setText((items.isEmpty()) ? R.string.everything_infomsg : R.string.v250_chatting_listinfo);
            adapter.notifyDataSetChanged();
            ((SwipeRefreshLayout) findCachedView(R.id.everything_swipe)).setRefreshing(false);
            loading = false;
        }
    }

    /**
     * this method helps to prepare and setup main views
     *
     * */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.Companion mainHelper = MainActivity.Companion;
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_everything);

        View child = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup root = child instanceof ViewGroup ? (ViewGroup) child : null;
        if (root != null && App.customTypeface != null) {
            MainActivity.Companion.applyTypeface(mainHelper, root, App.customTypeface);
        }

        // Toolbar
        Z((Toolbar) findCachedView(R.id.everything_toolbar));
        ((Toolbar) findCachedView(R.id.everything_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.everything_toolbar)).setNavigationOnClickListener(new ActionClickListener2(4, this));

        // Called with a message id; it finds that row and, only when the current user's id equals
        // the row's userId, opens a confirmation whose OK button hands the row index and id to
        // DeleteCommentClickListener.
        final class DeleteCommentCallback extends Lambda implements hg.Function1 {
            public DeleteCommentCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                String commentid = (String) o;
                int idx = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (Intrinsics.areEqual(items.get(i).msgId, commentid)) {
                        idx = i;
                        break;
                    }
                }
                if (idx >= 0) {
                    ChatMessage item = items.get(idx);

                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    if (Intrinsics.areEqual(MainActivity.Companion.getUserId(), item.userId)) {
                        ka.b_2 alertDialogBuilder = new ka.b_2(EverythingActivity.this);
                        alertDialogBuilder.i(R.string.chatting_delmsg);
                        alertDialogBuilder.f(R.string.chatting_delmsg_desc);
                        alertDialogBuilder.h(R.string.common_ok,
                            new DeleteCommentClickListener(idx, EverythingActivity.this, commentid));
                        alertDialogBuilder.g(R.string.common_cancel);
                        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.e();
                        // Dialog views are built separately from the activity layout, so the
                        // custom typeface is applied to them here as well.
                        if (App.customTypeface != null) {
                            View root = alertDialog.getWindow().getDecorView().getRootView();
                            if (root != null && root instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) root;
                                Typeface typeface = App.customTypeface;
                                MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // RecyclerView
        adapter = new EverythingAdapter(this, this.items);
        // The adapter invokes this callback with a message id when a row is selected.
        adapter.onSelected = new DeleteCommentCallback();

        // SwipeRefreshLayout
        final boolean isnight = (getResources().getConfiguration().uiMode & 48) == 32;
        ((SwipeRefreshLayout) findCachedView(R.id.everything_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(isnight));
        ((SwipeRefreshLayout) findCachedView(R.id.everything_swipe)).setOnRefreshListener(new MultiListener(1, this));

        // Vertical, not reversed; the same manager is passed to EndlessScrollListener, which gets
        // it through its base class.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) findCachedView(R.id.everything_list)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.everything_list)).setAdapter(adapter);
        ((RecyclerView) findCachedView(R.id.everything_list)).addOnScrollListener(new EndlessScrollListener(layoutManager, this));

        MainActivity.Companion.refreshCoupleInfo(new AdBannerLoader(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((SwipeRefreshLayout)findCachedView(R.id.everything_swipe)).setRefreshing(true);
        loadMessages();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clearing this stops late Firestore results from writing into the chat store. It is
        // kept when the screen is only made again (turned), as the new one reloads through it.
        if (isFinishing()) activeBalance = null;
    }
}
