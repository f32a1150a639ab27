/*
 * Shows a three-step challenge whose id, title and step texts arrive as intent extras, and shows
 * the current user's submission state on the step 2 and step 3 buttons. Both buttons start
 * disabled. onCreate queries the challenges collection for a document matching the user id and the
 * challenge id while a progress overlay is visible. ChallengeStatusCallback then enables or
 * relabels the buttons from the result. If the user id, couple id or challenge id is empty, the
 * activity finishes instead of querying.
 */
package com.jallavo.android.luvda.market;

import app.callbacks.DispatchClickListener;
import app.callbacks.MultiActivityFailureHandler;
import app.ui.ActionClickListener;
import app.ui.ClickHandler3;
import app.ui.SuccessListener;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import java.util.LinkedHashMap;

public final class ChallengeActivity extends f.d_2 {
    public static final int ZERO = 0;
    /**
     * Same id-to-view cache as in BugReportActivity; ChallengeStatusCallback and
     * ChallengeImageUploader also read views through it.
     */
    public LinkedHashMap viewCache;
    /**
     * Empty until onCreate reads the id extra; an empty value makes onCreate finish the activity.
     */
    public String challengeId;

    public ChallengeActivity() {
        this.viewCache = new LinkedHashMap();
        this.challengeId = "";
    }

    /**
     * Returns the cached view, or else the result of findViewById, caching only non-null results;
     * a missing id yields null on every call.
     */
    public final View findCachedViewById(int viewId) {
        View cached = (View) this.viewCache.get(viewId);
        if (cached == null && (cached = findViewById(viewId)) != null) {
            this.viewCache.put(viewId, cached);
        }
        return cached;
    }

    /**
     * Sets fontScale to App.fontSize on a copy of the incoming configuration and applies it before
     * super attaches the context, so this screen follows the app's font size setting.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Resources res = newBase == null ? null : newBase.getResources();
        Configuration configuration = new Configuration(res == null ? null : res.getConfiguration());
        App companion = App.instance;
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated views use it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_challenge);
        ViewGroup viewGroup = ((ViewGroup) findViewById(android.R.id.content));
        // The typeface is applied only when the layout root is a ViewGroup and App.customTypeface
        // is non-null.
        Object childView = viewGroup.getChildAt(ZERO);
        ViewGroup viewParent;
        if (childView instanceof ViewGroup) {
            viewParent = (ViewGroup) childView;
        } else {
            viewParent = null;
        }
        if (viewParent != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(companion, viewParent, typeface);
            }
        }
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.challenge_toolbar);
        Z(toolbar);
        ((Toolbar) this.findCachedViewById(R.id.challenge_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) this.findCachedViewById(R.id.challenge_toolbar)).setNavigationOnClickListener((View.OnClickListener)new ClickHandler3(10, this));

        // A missing id extra becomes "", which fails the length check below and finishes the
        // activity.
        this.challengeId = this.getIntent().getStringExtra("id");
        if (this.challengeId == null) {
            this.challengeId = "";
        }
        ((Toolbar)this.findCachedViewById(R.id.challenge_toolbar)).setTitle(this.getIntent().getStringExtra("title"));
        ((TextView)this.findCachedViewById(R.id.challenge_step1_text)).setText(this.getIntent().getStringExtra("desc1"));
        ((TextView)this.findCachedViewById(R.id.challenge_step2_text)).setText(this.getIntent().getStringExtra("desc2"));
        ((TextView)this.findCachedViewById(R.id.challenge_step3_text)).setText(this.getIntent().getStringExtra("desc3"));
        ((MaterialButton)this.findCachedViewById(R.id.challenge_step2_button)).setEnabled(false);
        ((MaterialButton)this.findCachedViewById(R.id.challenge_step3_button)).setEnabled(false);

        // Steps 2 and 3 were disabled above; nothing in this class enables them again except a
        // successful status query.
        FirebaseFirestore firestore = FirebaseFirestore.b();
        // All three ids must be non-empty; e.g. a user with a user id but no couple id gets the
        // activity finished without any query being made.
        if (MainActivity.Companion.getUserId().length() > 0 &&
                MainActivity.Companion.getCoupleId().length() > 0 && this.challengeId.length() > 0) {
            ((ConstraintLayout)this.findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.VISIBLE);
            // Look up this user's submission for the challenge
            w9.z statusTask = firestore.a("challenges")
                    .n(MainActivity.Companion.getUserId(), "userid")
                    .n(this.challengeId, "challengeid").c();
            ChallengeStatusCallback onComplete = new ChallengeStatusCallback();
            // The query filters on both userid and challengeid. The overlay shown above is hidden
            // by ChallengeStatusCallback, or on a failure by MultiActivityFailureHandler.
            statusTask.i(new SuccessListener(15, onComplete)).g(new MultiActivityFailureHandler(6, this));
        } else {
            // finish() does not return from onCreate, so the two button listeners below are still
            // attached.
            this.finish();
        }

        ((MaterialButton)this.findCachedViewById(R.id.challenge_step2_button)).setOnClickListener((View.OnClickListener) new ActionClickListener(9, this));
        ((MaterialButton)this.findCachedViewById(R.id.challenge_step3_button)).setOnClickListener((View.OnClickListener)new DispatchClickListener(this,3,firestore));
    }

    // Handler for checking the status of the challenge
    public final class ChallengeStatusCallback extends ig.i_2 implements l_2 {
        public ChallengeStatusCallback() {
            super(1);
        }

        /**
         * Runs with the query result; it hides the overlay first, then sets the buttons according
         * to whether a matching document exists.
         */
        @Override
        public Object f(Object completedTask) {
            tc.t_2 challengeQuerySnap = (tc.t_2) completedTask;

            if ((ConstraintLayout)ChallengeActivity.this.findCachedViewById(R.id.challenge_progressparent) != null) {
                ((ConstraintLayout)ChallengeActivity.this.findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.GONE);
            }

            // With no matching document, both buttons are enabled and given the
            // v310_challenge_insta and v300_review_step2btn labels.
            if (challengeQuerySnap.isEmpty()) {
                // No submission yet
                if ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step2_button) != null &&
                        (MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button) != null) {
                    ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step2_button)).setEnabled(true);
                    ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step2_button)).setText(R.string.v310_challenge_insta);
                    ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button)).setEnabled(true);
                    ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button)).setText(R.string.v300_review_step2btn);
                }
            } else if (!challengeQuerySnap.e().isEmpty()) {
                // Document found
                tc.g_2 submission = (tc.g_2) challengeQuerySnap.e().get(0);
                // Only the first element of e() is read; a missing checked field counts as 1.
                Number checked = submission.g("checked");
                long challengeStatus = (checked == null ? Long.valueOf(1L) : checked).longValue();
                if ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step2_button) != null &&
                        (MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button) != null) {
                    ((MaterialButton)ChallengeActivity.this.findCachedViewById(R.id.challenge_step2_button)).setEnabled(false);
                    ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step2_button)).setText(R.string.v310_challenge_insta2);
                    ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button)).setEnabled(false);

                    // Step 3's label follows checked: 1 gives v300_review_step2btning, 2 gives
                    // v300_review_step2btndone, and any other value, such as 0 or 3, gives
                    // v300_review_step2btnerr; both buttons stay disabled in every case.
                    if (challengeStatus == 1L) {
                        ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button)).setText(R.string.v300_review_step2btning);
                    } else if (challengeStatus == 2L) {
                        ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button)).setText(R.string.v300_review_step2btndone);
                    } else {
                        ((MaterialButton) ChallengeActivity.this.findCachedViewById(R.id.challenge_step3_button)).setText(R.string.v300_review_step2btnerr);
                    }
                }
            }
            return xf.e.a;
        }
    }
}
