/*
 * Shows a paged list of kudos messages read from the chat database held by the static
 * chattingFragment. loadKudos starts the list over from the current time and reads the first page.
 * KudosScrollListener then appends later pages by reading and writing the same loading,
 * endReached, cursorDate and items fields. onResume calls loadKudos. Clicking one of the current
 * user's own messages opens an OK/Cancel dialog for it. While chattingFragment or its chatDb is
 * null, every load leaves the list empty.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback2.ActivityCallback;
import app.callback3.LuvdaHelpers;
import app.callbacks.ChattingFragment;
import app.callbacks.CommentDeleteClickListener;
import app.callbacks.KudosAdapter;
import app.callbacks.KudosAdsLoader;
import app.click.ClickHandler;
import app.model.ChatMessage;
import app.model.DiaryDatabase;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class KudosActivity extends f.d_2 {
    /**
     * Static, so every instance shares it, and it is not assigned in this class. loadKudos and
     * KudosScrollListener read its chatDb and load nothing while it or chatDb is null.
     */
    public static ChattingFragment chattingFragment;
    public KudosAdapter adapter;
    /**
     * Rows asked for per query. A page shorter than this marks the end; for example, 7 rows out of
     * 10 sets endReached.
     */
    public final int pageSize = 10;
    /**
     * Maps a view id to the view found for it, for getCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public boolean loading;
    public boolean endReached;
    /**
     * Paging cursor: each query asks for rows before this date. It starts at the device clock,
     * shifted by LuvdaHelpers.timeOffset milliseconds when that offset is not zero.
     */
    public Date cursorDate = LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
    public ArrayList<ChatMessage> items = new ArrayList<>();

    /**
     * Looks the id up in viewCache first and falls back to findViewById. Only non-null results are
     * stored, so an id missing from the layout is searched again on each call.
     */
    public final View getCachedView(int i) {
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null && (view = findViewById(i)) != null) {
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Copies the incoming configuration and replaces its font scale with App.fontSize. It applies
     * this before the base context is attached, so the resources this screen loads use the app's
     * chosen text size.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Resources resources;
        Configuration config = new Configuration(newBase != null && (resources = newBase.getResources()) != null ? resources.getConfiguration() : null);
        config.fontScale = App.fontSize;
        applyOverrideConfiguration(config);
        super.attachBaseContext(newBase);
    }

    /**
     * Starts the list over: empties items, resets endReached and moves the cursor to now, then
     * reads one page synchronously from chatDb. The loading flag keeps KudosScrollListener from
     * reading a page at the same time. Both paths after the flag check stop the swipe spinner.
     */
    public final void loadKudos() {
        this.items.clear();
        this.adapter.showLoading = false;
        this.adapter.notifyDataSetChanged();
        if (!this.loading) {
            this.loading = true;
            this.endReached = false;
            this.cursorDate = LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
            ChattingFragment fragment = chattingFragment;
            if (fragment == null || fragment.chatDb == null) {
                this.loading = false;
                ((SwipeRefreshLayout) getCachedView(R.id.kudos_swipe)).setRefreshing(false);
                return;
            }
            DiaryDatabase db = fragment.chatDb;
            // Asks for up to pageSize rows dated before cursorDate. The 6 matches the value
            // KudosScrollListener passes.
            ArrayList pageItems = db.getChattingsBefore(6L, this.cursorDate, this.pageSize);
            this.items.addAll(pageItems);
            if (!pageItems.isEmpty()) {
                // Moves the cursor to the last row's date so the next page continues from there.
                this.cursorDate = ((ChatMessage) pageItems.get(pageItems.size() - 1)).date;
            }
            // For example, 10 rows sets endReached to false and leaves further paging to the
            // scroll listener, while 3 rows sets it to true.
            this.endReached = pageItems.size() < this.pageSize;
            TextView infoView = (TextView) getCachedView(R.id.kudos_infomsg);
            if (infoView != null) {
                // The info message shows only when no rows were loaded.
                infoView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
            this.adapter.notifyDataSetChanged();
            ((SwipeRefreshLayout) getCachedView(R.id.kudos_swipe)).setRefreshing(false);
            this.loading = false;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Kept when the screen is only made again (turned), as the new one reloads through it.
        if (isFinishing()) chattingFragment = null;
    }

    /**
     * Shows the swipe spinner and then reloads from the start; loadKudos turns the spinner off
     * again.
     */
    public void onResume() {
        super.onResume();
        ((SwipeRefreshLayout) getCachedView(R.id.kudos_swipe)).setRefreshing(true);
        loadKudos();
    }

    /**
     * Builds the screen: theme and layout, the custom typeface on the root content view, the
     * toolbar with a back icon, and the adapter over items. It also sets the swipe colours and the
     * vertical list with its paging scroll listener.
     */
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_kudos);
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup group = content instanceof ViewGroup ? (ViewGroup) content : null;
        if (group != null && App.customTypeface != null) {
            MainActivity.Companion.applyTypeface(MainActivity.Companion, group, App.customTypeface);
        }
        Z((Toolbar) getCachedView(R.id.kudos_toolbar));
        ((Toolbar) getCachedView(R.id.kudos_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) getCachedView(R.id.kudos_toolbar)).setNavigationOnClickListener(new ClickHandler(8, this));
        this.adapter = new KudosAdapter(this, this.items);
        final class CommentClickCallback extends i_2 implements l_2 {
            public CommentClickCallback() {
                super(1);
            }

            @Override
            public final Object f(Object obj) {
                // Receives a clicked message id and finds its index in items by comparing msgId.
                // An id not in items does nothing. For the current user's own message it builds an
                // OK/Cancel dialog, whose OK listener gets both the id and the index.
                String str = (String) obj;
                h_2.e(str, "commentid");
                Iterator it = KudosActivity.this.items.iterator();
                int idx = 0;
                while (true) {
                    if (!it.hasNext()) {
                        idx = -1;
                        break;
                    }
                    if (h_2.a(((ChatMessage) it.next()).msgId, str)) {
                        break;
                    }
                    idx++;
                }
                if (idx >= 0) {
                    ChatMessage message = (ChatMessage) KudosActivity.this.items.get(idx);
                    h_2.d(message, "kudosList[index]");
                    // Only the author of a message may delete it
                    if (h_2.a(MainActivity.Companion.getUserId(), message.userId)) {
                        ka.b_2 builder = new ka.b_2(KudosActivity.this);
                        builder.i(R.string.chatting_delmsg);
                        builder.f(R.string.chatting_delmsg_desc);
                        builder.h(R.string.common_ok, new CommentDeleteClickListener(str, KudosActivity.this, idx, 1));
                        builder.g(R.string.common_cancel);
                        androidx.appcompat.app.AlertDialog dialog = builder.e();
                        // The custom typeface is also set on the dialog's views.
                        if (App.customTypeface != null) {
                            View v = dialog.getWindow().getDecorView().getRootView();
                            if (v != null) {
                                if (v instanceof ViewGroup) {
                                    MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) v, App.customTypeface);
                                }
                            }
                        }
                    }
                }
                return xf.e.a;
            }
        }

        this.adapter.onUserClick = new CommentClickCallback();
        // Masks uiMode with 48, the night-mode bits, and compares the result to 32, night mode on,
        // to choose the swipe colours.
        boolean isDark = (getResources().getConfiguration().uiMode & 48) == 32;
        ((SwipeRefreshLayout) getCachedView(R.id.kudos_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(isDark));
        ((SwipeRefreshLayout) getCachedView(R.id.kudos_swipe)).setOnRefreshListener(new ActivityCallback(2, this));
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layout = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) getCachedView(R.id.kudos_list)).setLayoutManager(layout);
        ((RecyclerView) getCachedView(R.id.kudos_list)).setAdapter(this.adapter);
        ((RecyclerView) getCachedView(R.id.kudos_list)).addOnScrollListener(new KudosScrollListener(layout, this));
        MainActivity.Companion.refreshCoupleInfo(new KudosAdsLoader(this));
    }
}
