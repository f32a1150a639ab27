/*
 * Listens for a finished chat task, then hides the chat progress overlay and shows an interstitial
 * ad.
 */
package app.callbacks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;

public final class HideProgressListener implements w9.d_2 {
    public final ChattingFragment fragment;

    public HideProgressListener(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs whatever the task's outcome; if the progress view is not found, neither the overlay nor
     * the ad is touched.
     */
    @Override
    public void a(w9.i_2 task) {
        ChattingFragment fragment = this.fragment;
        ig.h_2.e(fragment, "this$0");
        ig.h_2.e(task, "it");
        View v = (ConstraintLayout) fragment.findViewCached(R.id.chatting_progressparent);
        if (v != null) {
            ((ConstraintLayout) fragment.findViewCached(R.id.chatting_progressparent)).setVisibility(View.GONE);
            fragment.showInterstitialAd();
        }
    }
}
