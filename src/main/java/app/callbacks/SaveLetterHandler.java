/*
 * Function object of arity 1 run after a letter save; its argument is ignored. It first hides the
 * progress overlay, then takes one of two paths set by the delayed flag. With delayed true it may
 * write a calendar event under the couple's events collection and then sends the letter alarm
 * through AlarmNotifier with SendLetterCallback. With delayed false it shows the temporary-save
 * snackbar, clears isReadOnly and calls finishWithAd.
 */
package app.callbacks;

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

import java.util.Date;
import java.util.HashMap;

import app.callback3.LuvdaHelpers;
import app.model.Alarm.AlarmNotifier;

public final class SaveLetterHandler extends ig.i_2 implements hg.l_2 {
    public final CreateLetterActivity activity;
    /**
     * True takes the alarm path in f; false treats the save as temporary and closes the screen.
     */
    public final boolean delayed;
    public final FirebaseFirestore firestore;

    public SaveLetterHandler(CreateLetterActivity activity, boolean delayed, FirebaseFirestore fs) {
        super(1);
        this.activity = activity;
        this.delayed = delayed;
        this.firestore = fs;
    }

    @Override
    public final Object f(Object o) {
        ((ConstraintLayout) this.activity.getCachedView(R.id.createletter_progressparent)).setVisibility(ConstraintLayout.GONE);
        if(delayed) {
            // The event is written only when the delay box is checked, alarms are on and openDelay
            // is positive; e.g. openDelay 0 skips the event, but the alarm below is still sent.
            if(((MaterialCheckBox)this.activity.getCachedView(R.id.createletter_delaycheck)).isChecked() && this.activity.isAlarmOn && this.activity.oMessage.openDelay>0L) { //add calendar event
                xf.b_2[] pairs = new xf.b_2[9];
                String alarmTitle = this.activity.getString(R.string.v300_letter_alarmtitle2);
                pairs[0] = new xf.b_2("title", alarmTitle);
                pairs[1] = new xf.b_2("emoticon", 1L);
                pairs[2] = new xf.b_2("type", 9L);
                pairs[3] = new xf.b_2("subtype", "");
                pairs[4] = new xf.b_2("daytime", this.activity.oMessage.openDelay);
                pairs[5] = new xf.b_2("repeat", 0L);
                pairs[6] = new xf.b_2("repeatid", "");
                pairs[7] = new xf.b_2("memo", "");
                // A non-zero LuvdaHelpers.timeOffset shifts the current time by that many
                // milliseconds; e.g. offset 5000 gives now plus five seconds.
                Date date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis()+LuvdaHelpers.timeOffset) : new Date();
                pairs[8] = new xf.b_2("mdate", date);
                HashMap eventData = yf.n_2.R(pairs);
                // The task returned by q is not observed, so sending the alarm below does not wait
                // for this write.
                this.firestore.a("couples")
                        .r(MainActivity.Companion.getCoupleId())
                        .c("events").q(eventData);


            }
            AlarmNotifier.Companion.sendLetterAlarm(this.activity, this.activity.oMessage.messageId, new SendLetterCallback(this.activity));

        } else {
            CoordinatorLayout parentLayout = (CoordinatorLayout) this.activity.getCachedView(R.id.createletter_parent);
            // If the parent layout is missing only the snackbar is skipped; the flag reset and
            // finishWithAd still run.
            if(parentLayout!=null) {
                CharSequence text = parentLayout.getResources().getText(R.string.letter_tempsave_desc2);

                Snackbar snackbar = Snackbar.make(parentLayout, text,Snackbar.LENGTH_LONG);
                if (null != App.customTypeface) {
                    TextView snackTextView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
                    snackTextView.setTypeface(App.customTypeface);
                }
                snackbar.show();
            }

            // Cleared before finishWithAd, so anything it reads already sees no save in
            // progress.
            this.activity.isReadOnly =false;
            CreateLetterActivity.finishWithAd(this.activity);
        }
        return xf.e.a;
    }
}
