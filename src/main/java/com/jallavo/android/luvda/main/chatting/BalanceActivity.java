/*
 * Lists chat messages from the local chat database in pages of pageSize, starting at the current
 * time (shifted by LuvdaHelpers.timeOffset) and moving cursorDate to the last message of each
 * page. onResume shows the refresh spinner and calls reload, which clears the list and reads the
 * first page. LoadMoreScrollListener reads and writes the same public fields (loading, reachedEnd,
 * cursorDate, balanceList, adapter) to append later pages. Every page read is passed to
 * fetchCoupleEtc, which queries Firestore for messages whose etc fields are incomplete;
 * DocumentHandler then writes the answers to the database and to the matching list rows. Tapping a
 * message offers deletion only to its author.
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
import androidx.biometric.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ActionClickListener;

import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;

import hg.l_2;

import ig.i_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.ChatMessage;
import app.model.DiaryDatabase;
import app.model.TypedSuccessForwarder;

import pg.h_2;
import pg.j_2;

import tc.t_2;

import app.callbacks.BalanceAdapter;
import app.callbacks.BalanceAdsLoader;
import app.callbacks.ChattingFragment;
import app.callbacks.CommentDeleteClickListener;
import app.callbacks.DeleteContentCallback;

import vc.m_2;

import w9.z;

public final class BalanceActivity extends f.d_2 {

    /**
     * The chat database is reached only through this field. onDestroy sets it to null as the
     * screen closes, and then reload leaves the list empty while loadMore marks the end.
     */
    public static ChattingFragment chattingFragment;

    /**
     * True once a page returned fewer than pageSize rows or the database was unavailable; reload
     * sets it back to false before reading.
     */
    public boolean reachedEnd;

    public BalanceAdapter adapter;

    /**
     * Set while a page is being read so that reload and loadMore don't overlap; both clear it
     * again on every path that set it.
     */
    public boolean loading;

    /**
     * Maps a boxed view id to the View found for it; filled only by findViewByIdCached.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Rows asked for per page; a page shorter than this marks the end of the list.
     */
    public final int pageSize = 10;
    /**
     * Paging cursor: the device clock plus LuvdaHelpers.timeOffset when that offset is non-zero,
     * and after each page the date of a message already loaded.
     */
    public Date cursorDate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
    /**
     * Handed to BalanceAdapter when it is created in onCreate; DocumentHandler and
     * CommentDeleteHandler find rows here by msgId.
     */
    public ArrayList<ChatMessage> balanceList = new ArrayList<ChatMessage>();

    // Accepts either a full https URL or a path inside the storage bucket
    public static final void loadStorageUrl(BalanceActivity activity, String key, String path) {
        MainActivity.Companion helper = MainActivity.Companion;
        // The storage instance is chosen by the bucket id from MainActivity.
        yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
        (h_2.a0(path, "https://", true) ? storage.h(path) : storage.e().d(path)).e().g(new DeleteContentCallback(key, path));
    }

    /**
     * Success handler for the Firestore query in fetchCoupleEtc: each returned document's etc1 to
     * etc3, with null read as "", is stored in the local database and copied into the list row
     * that has the same msgId, and that row is then redrawn.
     */
    private final class DocumentHandler extends i_2 implements l_2 {
        private DocumentHandler() {
            super(1);
        }

        @Override
        public final Object f(Object result) {
            for (tc.g_2 document : (List<tc.g_2>) ((t_2) result).e()) {
                String id = document.f();
                String etc1 = document.h("etc1");
                if (etc1 == null) {
                    etc1 = "";
                }
                String etc2 = document.h("etc2");
                if (etc2 == null) {
                    etc2 = "";
                }
                String etc3 = document.h("etc3");
                if (etc3 == null) {
                    etc3 = "";
                }

                // The result may arrive after onDestroy has cleared the fragment. In that case the
                // database write is skipped but the list entry is still updated.
                ChattingFragment fragment = chattingFragment;
                if (fragment != null) {
                    DiaryDatabase chatDb = fragment.chatDb;
                    if (chatDb != null) {
                        // The local row gets the same three values as the list row below, so the
                        // database copy matches what is shown.
                        chatDb.updateChattingEtc(id, etc1, etc2, etc3);
                    }
                }

                // Linear search by msgId; the index stays -1 when the message is no longer listed,
                // for example after reload cleared the list while the query ran, and then no row
                // is touched.
                Iterator<ChatMessage> itr = balanceList.iterator();
                int index = 0;
                while (true) {
                    if (!itr.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (ig.h_2.a(itr.next().msgId, id)) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    balanceList.get(index).extra1 = etc1;
                    balanceList.get(index).extra2 = etc2;
                    balanceList.get(index).extra3 = etc3;
                    adapter.notifyItemChanged(index);
                }
            }

            return xf.e.a;
        }
    }

    // Looks up the Firestore etc fields of messages that are still missing them
    public final void fetchCoupleEtc(List<ChatMessage> list) {
        ArrayList ids = new ArrayList();
        Iterator<ChatMessage> iterator = list.iterator();

        while (iterator.hasNext()) {
            ChatMessage message = iterator.next();
            long type = message.type;
            // Type 4 messages are queried only when the parts list built from extra1 and "\r" has
            // at least three entries and its second or third entry is "0"; type 5 messages when
            // extra1 or extra2 is empty, e.g. extra1 "x" with extra2 ""; every other type is
            // skipped.
            if (type == 4L) {
                List parts = j_2.m0(message.extra1, new String[]{"\r"});

                if (parts.size() < 3 || (!ig.h_2.a(parts.get(1), "0") && !ig.h_2.a(parts.get(2), "0"))) {
                    continue;
                }
            } else {
                if (type != 5L) {
                    continue;
                }

                if (message.extra1.length() != 0 && message.extra2.length() != 0) {
                    continue;
                }
            }

            ids.add(message.msgId);
        }

        // No query is made when no message qualified. reload and loadMore each pass one page, so
        // at most pageSize ids go into the document-id IN filter on the chattings collection under
        // couples.
        if (!ids.isEmpty()) {
            tc.b_2 couples = FirebaseFirestore.b().a("couples");
            MainActivity.Companion helper = MainActivity.Companion;
            com.google.firebase.firestore.e chattings = android.support.v4.media.a_2.h(couples, "chattings");
            tc.j_2 documentIdField = tc.j_2.c;
            z query = chattings
                    .m(new com.google.firebase.firestore.b_2.a_2(documentIdField, m_2.a_2.IN, ids))
                    .c();
            DocumentHandler onSuccess = new DocumentHandler();

            query.i(new TypedSuccessForwarder(7, onSuccess));
        }

    }

    /**
     * Returns the cached View for id, or looks it up and caches it; a missing view is not cached,
     * so later calls search again.
     */
    public final View findViewByIdCached(int id) {
        LinkedHashMap cache = viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = findViewById(id);

            if (view != null) {
                cache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources = newBase != null ? newBase.getResources() : null;
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        // Copies the incoming configuration and replaces fontScale with App.fontSize, so text
        // sizes on this screen follow the app setting; the override is applied before
        // super.attachBaseContext, ahead of any resource reads.
        Configuration configuration_ = new Configuration(configuration);

        App app = App.instance;
        configuration_.fontScale = App.fontSize;
        this.applyOverrideConfiguration(configuration_);
        super.attachBaseContext(newBase);
    }

    /**
     * Starts the list over from the current time and reads the first page from the local database
     * in this call.
     */
    public final void reload() {
        this.balanceList.clear();
        RecyclerView.Adapter listAdapter = adapter;
        if (listAdapter == null) ig.h_2.i("adapter");
        adapter.showLoadingFooter = false;

        listAdapter.notifyDataSetChanged();

        // When a load is already running, only the clearing and redraw above happen.
        if (!loading) {
            loading = true;
            reachedEnd = false;
            cursorDate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();

            ChattingFragment fragment = chattingFragment;
            // Clears loading and stops the spinner so that a later pull can try again.
            if (fragment == null || fragment.chatDb == null) {

                loading = false;

                ((SwipeRefreshLayout) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_swipe)).setRefreshing(false);
                return;
            }

            ig.h_2.b(fragment);
            DiaryDatabase chatDb = fragment.chatDb;
            ig.h_2.b(chatDb);
            ArrayList list = chatDb.getChattingsBefore(4L, cursorDate, pageSize);

            // reload never adds the placeholder footer row; only loadMore does, after a full page.
            balanceList.addAll(list);

            fetchCoupleEtc(list);

            // An empty page leaves the cursor at the current time.
            if (!list.isEmpty()) {
                cursorDate = ((ChatMessage) list.get(list.size() - 1)).date;
            }

            // E.g. 10 rows leave reachedEnd false and one more page is tried; 7 rows set it to
            // true.
            reachedEnd = list.size() < pageSize;

            if (findViewByIdCached(com.jallavo.android.luvda.R.id.balance_infomsg) != null) {
                TextView infoMsg = (TextView) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_infomsg);

                int messageRes;
                // The info text depends on whether anything was loaded.
                if (!balanceList.isEmpty()) {
                    messageRes = com.jallavo.android.luvda.R.string.v250_chatting_listinfo;
                } else {
                    messageRes = com.jallavo.android.luvda.R.string.balance_infomsg;
                }

                infoMsg.setText(messageRes);
            }

            listAdapter = adapter;
            if (listAdapter == null) ig.h_2.i("adapter");

            listAdapter.notifyDataSetChanged();
            ((SwipeRefreshLayout) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_swipe)).setRefreshing(false);

            loading = false;

        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((SwipeRefreshLayout) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_swipe)).setRefreshing(true);
        // Runs on every return to the screen, so each return rebuilds the list from the current
        // time.
        reload();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Kept when the screen is only made again (turned), as the new one reloads through it.
        if (isFinishing()) chattingFragment = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.Companion helper = MainActivity.Companion;
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(com.jallavo.android.luvda.R.layout.activity_balance);

        View firstChild = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        // The typeface is applied to the layout root, the first child of android.R.id.content,
        // only when that child is a ViewGroup and App.customTypeface is set.
        ViewGroup content = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
        if (content != null) {

            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(helper, content, typeface);
            }
        }

        this.Z((Toolbar) this.findViewByIdCached(com.jallavo.android.luvda.R.id.balance_toolbar));
        ((Toolbar) this.findViewByIdCached(com.jallavo.android.luvda.R.id.balance_toolbar)).setNavigationIcon(com.jallavo.android.luvda.R.drawable.ic_arrow_back);
        ((Toolbar) this.findViewByIdCached(com.jallavo.android.luvda.R.id.balance_toolbar)).setNavigationOnClickListener((new ActionClickListener(3, this)));

        // Taps on a row reach CommentDeleteHandler with that row's message id.
        adapter = (new BalanceAdapter(this, balanceList));
        adapter.onMessageClick = new CommentDeleteHandler();

        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_swipe);
        // uiMode & 48 keeps the night-mode bits (UI_MODE_NIGHT_MASK), and 32 is UI_MODE_NIGHT_YES;
        // isNight picks the spinner colours.
        int nightMode = getResources().getConfiguration().uiMode & 48;
        boolean isNight = nightMode == 32;

        swipeLayout.setColorSchemeColors(MainActivity.Companion.getNavColor(isNight));
        ((SwipeRefreshLayout) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_swipe)).setOnRefreshListener(new n_2(2, this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_list)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_list)).setAdapter(adapter);

        ((RecyclerView) findViewByIdCached(com.jallavo.android.luvda.R.id.balance_list)).addOnScrollListener(new LoadMoreScrollListener(linearLayoutManager, this));

        MainActivity.Companion.refreshCoupleInfo(new BalanceAdsLoader(this));
    }

    /**
     * Row tap handler: it finds the tapped message id in balanceList and, when MainActivity's user
     * id equals the message's userId, builds a confirm dialog whose OK button gets a
     * CommentDeleteClickListener holding the id, this activity and the index found; an id that is
     * no longer listed does nothing.
     */
    private final class CommentDeleteHandler extends i_2 implements l_2 {
        CommentDeleteHandler() {
            super(1);
        }

        @Override
        public final Object f(Object arg) {
            String commentId = (String) arg;

            Iterator<ChatMessage> iterator = BalanceActivity.this.balanceList.iterator();

            int index = 0;

            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (ig.h_2.a(iterator.next().msgId, commentId)) {
                    break;
                }
                index++;
            }

            if (index >= 0) {
                ChatMessage message = BalanceActivity.this.balanceList.get(index);
                MainActivity.Companion helper = MainActivity.Companion;

                // Only the author of a message may delete it
                if (ig.h_2.a(MainActivity.Companion.getUserId(), message.userId)) {

                    ka.b_2 alertDialogBuilder2 = new ka.b_2(BalanceActivity.this);
                    alertDialogBuilder2.i(com.jallavo.android.luvda.R.string.chatting_delmsg);
                    alertDialogBuilder2.f(com.jallavo.android.luvda.R.string.chatting_delmsg_desc);

                    alertDialogBuilder2.h(com.jallavo.android.luvda.R.string.common_ok, new CommentDeleteClickListener(commentId, BalanceActivity.this, index, 0));
                    alertDialogBuilder2.g(com.jallavo.android.luvda.R.string.common_cancel);

                    // App.customTypeface is applied to the dialog window's root view only when
                    // that view is a ViewGroup.
                    androidx.appcompat.app.AlertDialog balanceDialog = alertDialogBuilder2.e();
                    Typeface customTypeface = App.customTypeface;
                    if (customTypeface != null) {
                        View getContentView = balanceDialog.getWindow().getDecorView().getRootView();
                        if (getContentView != null && getContentView instanceof ViewGroup) {
                            MainActivity.Companion.applyTypeface(helper, (ViewGroup) getContentView, customTypeface);
                        }
                    }
                }
            }

            return xf.e.a;
        }

    }
}
