/*
 * Failure listener shared by four screens, with kind picking the owner's type and the UI to
 * restore. Kind 0 shows the common_error1 Snackbar on the chat screen, kind 1 resets the home mood
 * image, kind 2 hides the event alarm progress overlay, and kind 3 or any other value hides the
 * help screen's progress overlay. The exception itself is never read.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.setting.EventAlarmActivity;
import com.jallavo.android.luvda.setting.HelpsActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;

import app.mood.HomeFragment;

import java.util.ArrayList;

public final class FailureHandler3 implements w9.e
{

    public final int kind;
    public final Object owner;

    public FailureHandler3(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void e(final Exception exception)
    {
        switch (this.kind) {
            case 0: {
                final ChattingFragment this$0 = (ChattingFragment) this.owner;
                // Skipped when the chat layout isn't found, so a failure arriving after the view
                // is gone shows nothing.
                if (((ConstraintLayout) this$0.findViewCached(R.id.chatting_mainparent)) != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) this$0.findViewCached(R.id.chatting_mainparent);
                    if (constraintLayout != null) {
                        final Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.common_error1, constraintLayout, Snackbar.LENGTH_LONG);
                        // The custom typeface is set on the Snackbar text only when one is loaded;
                        // otherwise the default font stays.
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            case 1: {
                final HomeFragment this$0 = (HomeFragment) this.owner;
                ArrayList<Integer> emotionImageId = HomeFragment.moodImageIds;
                if (((SimpleDraweeView) this$0.findCachedView(R.id.home_mood_rightimmage)) != null) {
                    ((SimpleDraweeView) this$0.findCachedView(R.id.home_mood_rightimmage)).setImageURI("res:///2131689476");
                }
                return;
            }
            case 2: {
                final EventAlarmActivity this$0 = (EventAlarmActivity) this.owner;
                int defaultIndex = EventAlarmActivity.defaultValue;
                ((ConstraintLayout) this$0.getCachedView(R.id.eventlarm_progressparent)).setVisibility(View.GONE);
                return;
            }
            // Any kind above 2 lands here, so kind values beyond 3 also hide the help overlay.
            default: {
                final HelpsActivity this$0 = (HelpsActivity) this.owner;
                int defaultIndex = HelpsActivity.defaultValue;
                if (((ConstraintLayout) this$0.findCachedView(R.id.help_progressparent)) != null) {
                    ((ConstraintLayout) this$0.findCachedView(R.id.help_progressparent)).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
