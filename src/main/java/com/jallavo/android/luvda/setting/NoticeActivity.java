/*
 * Lists notices in a RecyclerView that loads them in pages of pageSize. onCreate applies theme,
 * typeface and toolbar, builds a NoticeAdapter over notices with a NoticeDialogAction and attaches
 * a NoticePaginationListener. It then clears the list and, when the couple id is non-empty and no
 * load is running, sets isLoading, resets paging state and queries the "notices" collection
 * ordered by mdate, passing the result to LoadNoticesCallback. The public fields isLoading,
 * reachedLastPage, lastDocument and notices form the state shared with the listener and the
 * callbacks, and lastDocument must be set before any later page is fetched.
 */
package com.jallavo.android.luvda.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ErrorCallback;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.Notice;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui2.LoadNoticesCallback;
import app.ui2.NoticeAdapter;
import app.ui2.NoticeAdsInitializer;
import app.ui2.NoticeDialogFragment;

import tc.g_2;

import app.ui.ActionClickListener3;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;

import w9.k_2;
import w9.z;

public final class NoticeActivity extends f.d_2     {
    public static final int defaultValue = 0;
    /**
     * Guards against overlapping loads; set to true here and in NoticePaginationListener.loadMore
     * before each query.
     */
    public boolean isLoading;
    /**
     * Reported to the scroll listener through isLastPage; once true, loadMore stops querying.
     */
    public boolean reachedLastPage;
    /**
     * Passed into each next-page query by NoticePaginationListener.loadMore.
     */
    public g_2 lastDocument;
    public NoticeAdapter noticeAdapter;
    /**
     * Page size used both for the first query and for every later page.
     */
    public final long pageSize = 20;
    public ArrayList<Notice> notices = new ArrayList<>();
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public final View findCachedView(int id) {
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            if(view != null) {
                this.viewCache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Configuration configuration = null;
        Resources resources = context == null ? null : context.getResources();
        if(resources != null) {
            configuration = resources.getConfiguration();
        }

        Configuration overrideConfiguration = new Configuration(configuration);
        App app = App.instance;
        overrideConfiguration.fontScale = App.fontSize;
        this.applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion lhelper = MainActivity.Companion;
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_notice);
        View rootView = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        if(!(rootView instanceof ViewGroup)) {
            rootView = null;
        }

        if(rootView != null) {
            Typeface typeface = App.customTypeface;
            if(typeface != null) {
                MainActivity.Companion.applyTypeface(lhelper, ((ViewGroup)rootView), typeface);
            }
        }

        this.Z(((Toolbar)this.findCachedView(R.id.notice_toolbar)));
        ((Toolbar) this.findCachedView(R.id.notice_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.findCachedView(R.id.notice_toolbar)).setNavigationOnClickListener(new ActionClickListener3(18, this));
        NoticeActivity.NoticeDialogAction dialogAction = new NoticeActivity.NoticeDialogAction();
        this.noticeAdapter = new NoticeAdapter(this, notices, dialogAction);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) this.findCachedView(R.id.notice_list)).setLayoutManager(layoutManager);
        ((RecyclerView) this.findCachedView(R.id.notice_list)).setAdapter(this.noticeAdapter);
        ((RecyclerView) this.findCachedView(R.id.notice_list)).addOnScrollListener(new NoticePaginationListener(layoutManager, this));
        // The list is emptied and the adapter notified before loading, so the screen starts blank.
        this.notices.clear();
        NoticeAdapter noticeAdapter = this.noticeAdapter;
        noticeAdapter.notifyDataSetChanged();
        // Nothing loads when the couple id is empty or a load is already running. isLoading stays
        // true until something clears it, and while it is true neither this block nor
        // loadMore runs.
        if((MainActivity.Companion.getCoupleId().length() > 0) && !this.isLoading) {
            this.isLoading = true;
            this.reachedLastPage = false;
            // A null lastDocument marks the first page, and loadMore does nothing until it is
            // set.
            this.lastDocument = null;
            ((ConstraintLayout) this.findCachedView(R.id.notice_progressparent)).setVisibility(View.VISIBLE);
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            String langCode = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                    "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String[] supportedLangs = LuvdaHelpers.SUPPORTED_LANGUAGES;
            // Only the first two supported languages are checked; anything else falls back to English
            int index = 0;
            // Keeps langCode at the first of indices 0 and 1 for which h_2.a returns true,
            // otherwise "en"; the same resolution runs in NoticePaginationListener.loadMore.
            while (true) {
                if (index >= 2) {
                    langCode = "en";
                    break;
                }
                if (h_2.a(supportedLangs[index], langCode)) {
                    break;
                }
                index++;
            }

            // The query combines langCode with "langcode", orders by mdate and receives pageSize.
            // NoticePaginationListener uses the same shape for later pages, so the pages share one
            // ordering.
            z noticeQuery = db.collection("notices")
                    .n(langCode, "langcode")
                    .orderBy("mdate")
                    .d(pageSize)
                    .get();

            // The result goes to LoadNoticesCallback for this activity, wrapped in a
            // SuccessCallback; an ErrorCallback bound to this activity is registered second.
            LoadNoticesCallback listcallback2 = new LoadNoticesCallback(this);
            SuccessCallback listcallback3 = new SuccessCallback(listcallback2, 28);
            noticeQuery.h(k_2.a, listcallback3);
            noticeQuery.g(new ErrorCallback(7, this));
        }

        MainActivity.Companion lhelper2 = MainActivity.Companion;
        // refreshCoupleInfo runs whether or not a load started above, with a NoticeAdsInitializer
        // bound to this activity.
        MainActivity.Companion.refreshCoupleInfo(new NoticeAdsInitializer(this));
    }

    public NoticeActivity() {
        super();
    }

    // Shows the selected notice in a dialog that cannot be cancelled
    final class NoticeDialogAction extends i_2 implements l_2 {
        NoticeDialogAction() {
            super(1);
        }

        @Override
        public final Object f(Object item) {
            Notice notice = (Notice) item;
            // The dialog is built from the notice's title, content and imageurl.
            NoticeDialogFragment dialogFragment = NoticeDialogFragment.Factory.newInstance(notice.title, notice.content, notice.imageurl);
            // Cancellation is turned off on the fragment and also, when y0 already holds a Dialog,
            // on that dialog.
            dialogFragment.setCancelable(false);
            Dialog dialog = dialogFragment.y0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            NoticeActivity activity = NoticeActivity.this;
            // The dismiss listener receives both the tapped notice and this activity.
            dialogFragment.onDismissListener = new NoticeActionHandler(notice, activity);
            // The dialog is shown under the tag "NoticeDialog".
            dialogFragment.E0(activity.U(), "NoticeDialog");
            return xf.e.a;
        }
    }
}
