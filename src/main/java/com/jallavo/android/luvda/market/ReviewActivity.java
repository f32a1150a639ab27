/*
 * Activity for a two-step review flow. It applies the app font scale, theme and custom typeface,
 * then disables both step buttons. When the user and couple ids are both non-empty, it queries the
 * reviews collection on the user id and a fixed version and lets LoadCallback set the buttons from
 * the result; otherwise the activity finishes. LoadCallback enables both steps when nothing
 * matches, or marks step one done and shows the stored checked state on step two.
 */
package com.jallavo.android.luvda.market;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.MultiActivityFailureHandler;
import app.market.callback.ReviewPhotoClickListener;
import app.ui.ActionClickListener;
import app.ui.ClickHandler3;
import app.ui.SuccessListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.i_2;

import java.util.LinkedHashMap;

import w9.z;

public final class ReviewActivity extends f.d_2 {

    /**
     * Maps view ids to the views found so far, so repeated lookups skip findViewById; the map
     * starts empty in the constructor.
     */
    public LinkedHashMap viewCache;

    /**
     * Ids whose view is not found are not cached, so each later call searches again and returns
     * null until the view exists.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view;
        if (cache.containsKey(id)) {
            view = (View) cache.get(id);
        } else {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public static final int INITIAL_STATE = 0;

    public ReviewActivity() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The configuration is built from the base context's own configuration with App.fontSize
        // forced as the font scale, and it is applied before super.attachBaseContext runs.
        Configuration config = new Configuration(base != null && base.getResources() != null ? base.getResources().getConfiguration() : null);
        config.fontScale = App.fontSize;
        this.applyOverrideConfiguration(config);
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.Companion companion = MainActivity.Companion;
        this.setTheme(MainActivity.Companion.getThemeResId());

        this.setContentView(R.layout.activity_review);
        // The layout root is the first child of the content frame; the custom typeface is applied
        // to it only when that child is a ViewGroup and a typeface is loaded.
        View firstChild = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rootView = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
        if (rootView != null) {
            Typeface selectedFont = App.customTypeface;
            if (selectedFont != null) {
                MainActivity.Companion.applyTypeface(companion, rootView, selectedFont);
            }
        }
        Toolbar ref_toolbar = (Toolbar)this.findCachedView(R.id.review_toolbar);
        this.Z(ref_toolbar);
        ((Toolbar)this.findCachedView(R.id.review_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar)this.findCachedView(R.id.review_toolbar)).setNavigationOnClickListener(new ClickHandler3(13, this));
        ((MaterialButton)this.findCachedView(R.id.review_step1_button)).setEnabled(false);
        ((MaterialButton)this.findCachedView(R.id.review_step2_button)).setEnabled(false);
        // Both buttons were disabled just above and stay disabled until LoadCallback handles the
        // query result, so neither step can be used before the query returns.
        FirebaseFirestore firestore = FirebaseFirestore.b();
        boolean hasUserId;
        if (MainActivity.Companion.getUserId().length() > 0) {
            hasUserId = true;
        } else {
            hasUserId = false;
        }

        // Both ids must be non-empty. Otherwise finish() is called, but the click listeners below
        // are still attached before onCreate returns.
        if (hasUserId && MainActivity.Companion.getCoupleId().length() > 0) {
            ((ConstraintLayout)this.findCachedView(R.id.review_progressparent)).setVisibility(View.VISIBLE);
            // The query is keyed on the userid and version fields, using the current user id and
            // 313; on failure, the handler receives this activity.
            z task = firestore.a("reviews").n(MainActivity.Companion.getUserId(), "userid").n(313L, "version").c();
            LoadCallback loadCallback = new LoadCallback();
            task.i(new SuccessListener(17, loadCallback)).g(new MultiActivityFailureHandler(7, this));
        } else {
            this.finish();
        }

        ((MaterialButton)this.findCachedView(R.id.review_step1_button)).setOnClickListener(new ActionClickListener(11, this));
        ((MaterialButton)this.findCachedView(R.id.review_step2_button)).setOnClickListener(new ReviewPhotoClickListener(this, firestore));
    }

    /**
     * LoadCallback is an inner class, so it reaches the outer activity's view cache through
     * ReviewActivity.this, and it null-checks each view before changing it.
     */
    final class LoadCallback extends i_2 implements l_2 {
        LoadCallback() {
            super(1);
        }

        @Override
        public final Object f(Object p1) {
            tc.t_2 snapshot = (tc.t_2)p1;
            if ((ConstraintLayout)ReviewActivity.this.findCachedView(R.id.review_progressparent) != null) {
                ((ConstraintLayout)ReviewActivity.this.findCachedView(R.id.review_progressparent)).setVisibility(View.GONE);
            }

            // An empty snapshot means no review is stored, so both steps are enabled with their
            // start labels.
            if (snapshot.isEmpty()) {
                if ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step1_button) != null
                        && (MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button) != null) {
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step1_button)).setEnabled(true);
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step1_button)).setText(R.string.v300_review_step1btn);
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button)).setEnabled(true);
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button)).setText(R.string.v300_review_step2btn);
                }
            } else if (!snapshot.e().isEmpty()) {
                Number checked = ((tc.g_2)snapshot.e().get(0)).g("checked");
                // A missing checked field is treated as 1.
                long checkedState = (checked != null ? checked : 1L).longValue();
                if ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step1_button) != null
                        && (MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button) != null) {
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step1_button)).setEnabled(false);
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step1_button)).setText(R.string.v300_review_step1btndone);
                    ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button)).setEnabled(false);
                    // 1 picks v300_review_step2btning, 2 picks v300_review_step2btndone, and any
                    // other value, such as 0 or 3, picks v300_review_step2btnerr. Step one is
                    // shown as done and both buttons stay disabled.
                    if (checkedState == 1L) {
                        ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button)).setText(R.string.v300_review_step2btning);
                    } else if (checkedState == 2L) {
                        ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button)).setText(R.string.v300_review_step2btndone);
                    } else {
                        ((MaterialButton)ReviewActivity.this.findCachedView(R.id.review_step2_button)).setText(R.string.v300_review_step2btnerr);
                    }
                }
            }

            return xf.e.a;
        }
    }
}
