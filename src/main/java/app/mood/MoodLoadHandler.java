/*
 * Handles a yd.t_2.b_2 value by calling A().g() on its this$0 and attaching two listeners to the
 * returned task. One is a LaunchForwardingConsumer that wraps a MoodUriHandler for the activity.
 * The other is an ErrorSnackbarHandler for the same activity.
 */
package app.mood;

import app.callback.LaunchForwardingConsumer;
import app.callbacks.ErrorSnackbarHandler;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MoodLoadHandler extends Lambda implements hg.Function1 {
    public final MoodImageActivity activity;

    public MoodLoadHandler(MoodImageActivity activity) {
        super(1);
        this.activity = activity;
    }


    @Override
    public Object invoke(Object o) {
        onInvoke((yd.t_2.b_2) o);
        return Unit.INSTANCE;
    }


    public final void onInvoke(yd.t_2.b_2 moodRef) {
        // Resolve the download address of the uploaded image
        w9.z urlTask = moodRef.this$0.A().g();

        // MoodUriHandler receives the Uri, stores it as the activity's imageUrl and then saves the
        // mood.
        LaunchForwardingConsumer launchForwardingConsumer = new LaunchForwardingConsumer(new MoodUriHandler(this.activity), 11);

        urlTask.h(w9.k_2.a, launchForwardingConsumer);
        urlTask.g(new ErrorSnackbarHandler(this.activity, 2));
    }
}
