/*
 * Callback bound to a ChallengeActivity that takes one argument and ignores it. It hides the
 * activity's progress overlay, shows a long snackbar with the review info text on the app bar, and
 * then posts a task built with the activity to the main thread after 1500 ms.
 */
package com.jallavo.android.luvda.market;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import hg.l_2;

import ig.i_2;

public final class ChallengeUpdateHandler extends i_2 implements l_2 {
    public final ChallengeActivity activity;

    public ChallengeUpdateHandler(ChallengeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object f(Object p1) {
        if ((ConstraintLayout)this.activity.findCachedViewById(R.id.challenge_progressparent) != null) {
            ((ConstraintLayout)this.activity.findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.GONE);
        }

        // The snackbar is anchored on the app bar, so if that view is not found no message is
        // shown, but the delayed task is still posted.
        View view = (AppBarLayout)this.activity.findCachedViewById(R.id.challenge_appbarlayout);
        if (view != null) {
            Snackbar successMessage = Snackbar.make(view, (CharSequence)view.getResources().getText(R.string.v300_review_info), Snackbar.LENGTH_LONG);
            // The snackbar's text view is restyled only when the app has a custom typeface loaded;
            // otherwise it keeps the default font.
            if (App.customTypeface != null) {
                ((TextView)successMessage.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
            }

            successMessage.show();
        }

        (new Handler(Looper.getMainLooper())).postDelayed(new androidx.biometric.g_2(6, this.activity), 1500L);
        return xf.e.a;
    }
}
