/*
 * Shows the outcome of sending a mood as a long snackbar over the home screen's main image area. A
 * true result uses home_sndmood_title and a false result uses common_error1. Nothing is shown when
 * the fragment's cached parent view is null, and the custom typeface, when set, is applied to the
 * snackbar text.
 */
package app.mood;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SendMoodResultHandler extends Lambda implements hg.Function1 {
    public final HomeFragment fragment;

    public SendMoodResultHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }


    @Override
    public Object invoke(Object object) {
        onInvoke((Boolean) object);
        return Unit.INSTANCE;
    }


    public final void onInvoke(Boolean bool) {
        int messageId;
        // Unboxing throws a NullPointerException on a null result, so the caller must pass true or
        // false.
        if (bool.booleanValue()) {
            messageId = R.string.home_sndmood_title;
        } else {
            messageId = R.string.common_error1;
        }
        ArrayList<Integer> list = HomeFragment.moodImageIds;
        if (this.fragment.findCachedView(R.id.home_mainimage_parent) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment.findCachedView(R.id.home_mainimage_parent);
            if (constraintLayout != null) {
                Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, messageId, constraintLayout, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }
}
