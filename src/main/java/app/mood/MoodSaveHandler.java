/*
 * Handles a Void result for a chosen mood. It publishes the mood id and date through
 * MainActivity's static pendingLabel and pendingDate fields, and shows the mood image on the home
 * screen. For a non-empty id it raises the mood's selection count in memory and sends tc.k_2.b(1L)
 * for the "selectcount" field of the mood's entry under "couples" and "moods". When fragment.A()
 * is non-null, it sends the mood alarm with a MoodChangedHandler for the outcome.
 */
package app.mood;

import android.content.Context;

import app.model.Alarm;
import app.model.Mood;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class MoodSaveHandler extends Lambda implements Function1 {
    public final Mood mood;

    public final Date date;

    public final HomeFragment fragment;

    public final FirebaseFirestore firestore;

    public MoodSaveHandler(Mood mood, Date date, HomeFragment fragment, FirebaseFirestore firestore) {
        super(1);
        this.mood = mood;
        this.date = date;
        this.fragment = fragment;
        this.firestore = firestore;
    }


    @Override
    public Object invoke(Object o) {
        onInvoke((Void) o);
        return Unit.INSTANCE;
    }


    public final void onInvoke(Void items) {
        MainActivity.Companion companion = MainActivity.Companion;

        String str = this.mood.id;

        MainActivity.pendingLabel = str;
        Date date = this.date;

        MainActivity.pendingDate = date;
        // The image is set only when the fragment's cached lookup finds the view.
        if (this.fragment.findCachedView(R.id.home_mood_rightimmage) != null) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.fragment.findCachedView(R.id.home_mood_rightimmage);
            HomeFragment.setMoodImage(simpleDraweeView, this.mood.url);
        }
        // An empty id skips both the local and the remote count update.
        if (this.mood.id.length() > 0) {
            Mood selected = this.mood;
            // The local count is raised so this Mood object matches the value sent below.
            selected.selectcount++;

            // Count how often this mood has been picked
            android.support.v4.media.a_2.h(this.firestore.a("couples"), "moods")
                    .r(this.mood.id)
                    .i(tc.k_2.b(1L), "selectcount");
        }
        // q0() is called only after A() returns non-null; the MoodChangedHandler then logs the
        // change and shows the snackbar.
        if (this.fragment.A() != null) {
            Context context = this.fragment.q0();
            Mood current = this.mood;
            Alarm.AlarmNotifier.sendMoodAlarm(context, current.id, new MoodChangedHandler(current, this.date, this.fragment));
        }
    }
}
