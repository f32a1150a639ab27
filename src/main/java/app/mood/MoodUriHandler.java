/*
 * Receives a Uri, stores its string form as the activity's imageUrl and then calls
 * saveMoodToFirestore. MoodLoadHandler registers it through a LaunchForwardingConsumer.
 */
package app.mood;

import android.net.Uri;

import com.jallavo.android.luvda.main.home.MoodImageActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MoodUriHandler extends Lambda implements Function1 {
    public final MoodImageActivity activity;

    public MoodUriHandler(MoodImageActivity activity) {
        super(1);
        this.activity = activity;
    }


    @Override
    public Object invoke(Object o) {
        onInvoke((Uri) o);
        return Unit.INSTANCE;
    }


    public final void onInvoke(Uri uri) {
        MoodImageActivity moodImageActivity = this.activity;
        String uriText = uri.toString();
        // imageUrl has to be assigned before the save call that follows, so that the save reads
        // the new address.
        moodImageActivity.imageUrl = uriText;
        this.activity.saveMoodToFirestore();
    }
}
