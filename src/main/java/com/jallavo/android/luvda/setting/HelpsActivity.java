/*
 * Shows help entries in a vertical RecyclerView and opens a help video when the adapter invokes
 * the YoutubeOpener callback. attachBaseContext swaps in App.fontSize as the font scale before the
 * base context attaches. onCreate applies the theme, the custom typeface and the toolbar, then
 * builds a HelpAdapter over the shared helps list. It then resolves a language code, shows the
 * progress view and reads the Firestore "helps" collection, handing the result and that code to
 * HelpListCallback. findCachedView memoizes view lookups by id in viewCache.
 */
package com.jallavo.android.luvda.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FailureHandler3;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.HelpItem;
import app.model.ResultForwarder;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui2.HelpAdapter;
import app.ui2.HelpBannerAd;
import app.ui2.HelpListCallback;

import app.ui.ClickHandler;

import app.callback3.LuvdaHelpers;

import w9.k_2;
import w9.z;

public final class HelpsActivity extends f.d_2 {

    public static final int defaultValue = 0;
    public HelpAdapter helpAdapter;
    public ArrayList<HelpItem> helps = new ArrayList<>();
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the view for id and stores only successful lookups, so an id absent from the layout
     * is searched again on every call and yields null.
     */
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
        MainActivity.Companion helper = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout picks it up.
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_help);
        // The first child of the content frame is the root of activity_help; the typeface pass
        // runs only when that root is a ViewGroup and App.customTypeface is set.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        if(!(rootView instanceof ViewGroup)) {
            rootView = null;
        }

        if(rootView != null) {
            Typeface typeface = App.customTypeface;
            if(typeface != null) {
                MainActivity.Companion.applyTypeface(helper, ((ViewGroup) rootView), typeface);
            }
        }

        this.Z(((Toolbar) this.findCachedView(R.id.help_toolbar)));
        ((Toolbar) this.findCachedView(R.id.help_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.findCachedView(R.id.help_toolbar)).setNavigationOnClickListener(new ClickHandler(11, this));
        HelpsActivity.YoutubeOpener opener = new HelpsActivity.YoutubeOpener();
        this.helpAdapter = new HelpAdapter(this, helps, opener);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal,
        // unreversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) this.findCachedView(R.id.help_list)).setLayoutManager(layoutManager);
        ((RecyclerView) this.findCachedView(R.id.help_list)).setAdapter(this.helpAdapter);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String langCode = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String[] supportedLangs = LuvdaHelpers.SUPPORTED_LANGUAGES;
        // Only the first two supported languages are checked; anything else falls back to English
        int index = 0;
        // The loop keeps langCode at the first of indices 0 and 1 for which h_2.a returns true.
        // For example, with no hit at index 0 or 1, index reaches 2 and langCode becomes "en".
        // SUPPORTED_LANGUAGES needs at least two entries, since both indices are read before the
        // bound check ends the loop.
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

        ((ConstraintLayout) this.findCachedView(R.id.help_progressparent)).setVisibility(View.VISIBLE);

        // The query result goes to HelpListCallback, built with this activity and the resolved
        // langCode and wrapped in a ResultForwarder; the second registration gives a
        // FailureHandler3 bound to this activity.
        z query = db.collection("helps").e("no").c();
        HelpListCallback listcallback = new HelpListCallback(this, langCode);
        ResultForwarder listcallback2 = new ResultForwarder(listcallback, 21);
        query.h(k_2.a, listcallback2);
        query.g(new FailureHandler3(3, this));


        MainActivity.Companion lhelper = MainActivity.Companion;
        // Banner setup goes through refreshCoupleInfo, which receives a HelpBannerAd bound to this
        // activity.
        HelpBannerAd bannerInit = new HelpBannerAd(this);
        MainActivity.Companion.refreshCoupleInfo(bannerInit);
    }

    public HelpsActivity() {
        super();
    }

    // Opens the help video in the YouTube app, falling back to the web page
    final class YoutubeOpener extends i_2 implements l_2 {
        YoutubeOpener() {
            super(1);
        }

        @Override
        public final Object f(Object item) {
            HelpItem help = (HelpItem) item;
            // An entry with an empty url (the video id) does nothing.
            if (help.url.length() > 0) {
                String videoId = help.url;
                Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                // startActivity throws ActivityNotFoundException when nothing handles the
                // vnd.youtube URI, and only then is the web URL opened. If the web intent also has
                // no handler, that exception leaves this method.
                try {
                    HelpsActivity.this.startActivity(appIntent);
                } catch (ActivityNotFoundException e) {
                    HelpsActivity.this.startActivity(webIntent);
                }
            }
            return xf.e.a;
        }
    }
}
