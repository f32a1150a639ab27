/*
 * Runs once a letter document has been saved and completes the letter screen's flow. The progress
 * overlay is hidden first on both paths; a delayed letter may then also get an event record
 * written for the couple under "events" and always sends a letter alarm for the saved document,
 * while an undelayed letter shows the letter_tempsave_desc2 text and closes the screen through
 * finishWithAd.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.Alarm.AlarmNotifier;
import app.model.Message;
import app.callback3.LuvdaHelpers;

import java.util.Date;
import java.util.HashMap;

public final class LetterSaveCallback extends ig.i_2 implements hg.l_2 {
    public final CreateLetterActivity activity;
    /**
     * Selects the branch in f: true takes the alarm path, false the message-and-close path.
     */
    public final boolean delayed;
    public final FirebaseFirestore firestore;

    public LetterSaveCallback(CreateLetterActivity activity, boolean delayed, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.delayed = delayed;
        this.firestore = firestore;
    }

    @Override
    public final Object f(Object obj) {
        com.google.firebase.firestore.a_2 doc = (com.google.firebase.firestore.a_2) obj;
        ((ConstraintLayout) activity.getCachedView(R.id.createletter_progressparent)).setVisibility(View.GONE);
        if (delayed) {

            // The event is written only when the delay box is ticked and the activity's alarm flag
            // is on.
            if (((MaterialCheckBox) activity.getCachedView(R.id.createletter_delaycheck)).isChecked() &&
            activity.isAlarmOn) {
                Message message = activity.oMessage;
                if (message == null) {
                    ig.h_2.i("oMessage");
                    throw null;
                }

                // An openDelay of zero or less writes no event, though the letter alarm below is
                // still sent.
                if (message.openDelay > 0L) {
                    xf.b_2[] pairs = new xf.b_2[9];
                    String title = activity.getString(R.string.v300_letter_alarmtitle2);
                    pairs[0] = new xf.b_2<>("title", title);
                    Long emoticon = 1L;
                    pairs[1] = new xf.b_2<>("emoticon", emoticon);
                    Long type = 9L;
                    pairs[2] = new xf.b_2<>("type", type);
                    pairs[3] = new xf.b_2<>("subtype", "");
                    message = activity.oMessage;

                    if (message == null) {
                        ig.h_2.i("oMessage");
                        throw null;
                    }

                    // daytime carries the message's openDelay unchanged.
                    Long daytime = message.openDelay;
                    pairs[4] = new xf.b_2<>("daytime", daytime);
                    Long repeat = 0L;
                    pairs[5] = new xf.b_2<>("repeat", repeat);
                    pairs[6] = new xf.b_2<>("repeatid", "");
                    pairs[7] = new xf.b_2<>("memo", "");
                    Date date;
                    // Uses device time shifted by LuvdaHelpers.timeOffset when it is non-zero;
                    // with an offset of 60000, mdate is one minute ahead of the device clock.
                    if (LuvdaHelpers.timeOffset != 0L) {
                        date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                    } else {
                        date = new Date();
                    }

                    pairs[8] = new xf.b_2<>("mdate", date);
                    // The nine pairs become one map, which is written under the couple id returned
                    // by MainActivity.Companion.getCoupleId().
                    HashMap map = yf.n_2.R(pairs);
                    tc.b_2 couples = firestore.a("couples");
                    MainActivity.Companion unused = MainActivity.Companion;
                    couples.r(MainActivity.Companion.getCoupleId()).c("events").q(map);
                }
            }

            String docId = doc.f();
            ig.h_2.d(docId, "doc.id");
            AlarmNotifier.Companion.sendLetterAlarm(activity, docId, new LetterSentSnackbarHandler(activity));
        } else {
            CoordinatorLayout overlayCoordinator = (CoordinatorLayout) activity.getCachedView(R.id.createletter_parent);
            // The message is skipped if the parent layout is gone, but the screen is still
            // finished below.
            if (overlayCoordinator != null) {
                Snackbar snack = Snackbar.make(overlayCoordinator, overlayCoordinator.getResources().getText(R.string.letter_tempsave_desc2), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    View snackView = snack.getView();
                    int textId = R.id.snackbar_text;
                    ((TextView) snackView.findViewById(textId)).setTypeface(App.customTypeface);
                }

                snack.show();
            }

            // The busy flag is cleared before finishWithAd runs.
            activity.isReadOnly = false;
            CreateLetterActivity.finishWithAd(activity);
        }

        return xf.e.a;
    }
}
