/*
 * Callback run with the DocumentReference of a newly written capsule, finishing the create flow in
 * CreateCapsuleActivity. It hides the progress overlay, stores the generated id on both the
 * activity and its capsule, clears isSaving and shows a completion snackbar. It then may write a
 * partner notification and an event to Firestore, returns the capsule fields to the caller as an
 * OK result, and either shows the interstitial ad or finishes the activity. Neither Firestore
 * write is awaited, so the activity can close before they complete.
 */
package app.obmetix.ui;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.ObmeTix;
import app.model.TrueResultForwarder4;
import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.FailureForwarder;
import app.callback3.SuccessForwarder;

import java.util.Date;
import java.util.HashMap;

public final class CreateCapsuleSaveHandler extends Lambda implements Function1 {
    public final CreateCapsuleActivity activity;
    /**
     * Used only for the event write; the notification goes through
     * FirebaseFirestore.getInstance().
     */
    public final FirebaseFirestore firestore;

    public CreateCapsuleSaveHandler(CreateCapsuleActivity createCapsuleActivity, FirebaseFirestore firebaseFirestore) {
        super(1);
        this.activity = createCapsuleActivity;
        this.firestore = firebaseFirestore;
    }

    @Override
    public final Object invoke(Object o) {
        // Cast without a check: any argument other than a DocumentReference throws
        // ClassCastException.
        DocumentReference document = (DocumentReference) o;
        ConstraintLayout temp = (ConstraintLayout) this.activity.findCachedView(R.id.createcapsule_progressparent);
        // The overlay comes from a view cache and may be absent, hence the null check.
        if (temp != null) {
            temp.setVisibility(View.GONE);
        }
        CreateCapsuleActivity createCapsuleActivity = this.activity;
        String id = document.getId();
        // The id is stored before the notification and result intent are built, because both read
        // capsuleId.
        createCapsuleActivity.capsuleId = id;
        ObmeTix obmeTix = this.activity.capsule;
        obmeTix.id = this.activity.capsuleId;
        this.activity.isSaving = false;
        this.activity.showSnackbar(R.string.obmetix_create_complete);
        CreateCapsuleActivity createCapsuleActivity2 = this.activity;
        String capsuleid = createCapsuleActivity2.capsuleId;
        obmeTix = createCapsuleActivity2.capsule;
        String titleMessage = obmeTix.title;
        // Send a notification about the new capsule to the partner
        if (MainActivity.Companion.getCoupleId().length() != 0 && MainActivity.Companion.getLoverUserId().length() != 0) {
            String title = createCapsuleActivity2.getString(R.string.alarm_11_title);
            // Six fields: type 11 marks this notification kind, contentid points to the new
            // capsule and userid is the sender.
            Pair[] fields = new Pair[6];
            fields[0] = new Pair<>("type", 11L);
            fields[1] = new Pair<>("contentid", capsuleid);
            fields[2] = new Pair<>("userid", MainActivity.Companion.getUserId());
            fields[3] = new Pair<>("title", title);
            fields[4] = new Pair<>("content", titleMessage);
            // Adds LuvdaHelpers.timeOffset in milliseconds to the device clock. An offset of 5000
            // stamps mdate 5 seconds ahead.
            Date date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
            fields[5] = new Pair<>("mdate", date);
            HashMap notification = MapsKt.hashMapOf(fields);
            Task task = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().collection("couples"), "users")
                    .document(MainActivity.Companion.getLoverUserId()).collection("notifications").add(notification);
            TrueResultForwarder4 result = new TrueResultForwarder4(null);
            // Listeners are attached, but the code below continues at once without waiting for
            // this write.
            task.addOnSuccessListener(new SuccessForwarder(result, 1)).addOnFailureListener(new FailureForwarder(null, 1));
        }
        // When alarmEnabled is set, an event tied to the capsule's end date is added to the
        // couple's events collection.
        if (this.activity.alarmEnabled) {
            ObmeTix obmeTix2 = this.activity.capsule;
            // edate becomes a day key through dateToDayKey; the event gets type 9, repeat 0 and
            // the capsule title as its memo.
            long daytime = CommonUtils.Companion.dateToDayKey(obmeTix2.edate, false);
            HashMap eventobj = MapsKt.hashMapOf(new Pair[]{new Pair<>("title", this.activity.getString(R.string.v300_obmetix_alarmtitle2)), new Pair<>("emoticon", 1L), new Pair<>("type", 9L), new Pair<>("subtype", ""), new Pair<>("daytime", daytime), new Pair<>("repeat", 0L), new Pair<>("repeatid", ""), new Pair<>("memo", this.activity.capsule.title), new Pair<>("mdate", CommonUtils.Companion.currentDate())});
            // The result of this add is not observed, so a failed event write is not reported.
            this.firestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("events").add(eventobj);
        }
        Intent intent = new Intent();
        intent.putExtra("id", this.activity.capsuleId);
        obmeTix = this.activity.capsule;
        intent.putExtra("title", obmeTix.title);
        obmeTix = this.activity.capsule;
        intent.putExtra("contentcount", obmeTix.contentcount);
        obmeTix = this.activity.capsule;
        // Dates are sent as epoch milliseconds through getTime; a null date throws here before
        // setResult runs.
        intent.putExtra("mdate", obmeTix.mdate.getTime());
        obmeTix = this.activity.capsule;
        intent.putExtra("sdate", obmeTix.sdate.getTime());
        obmeTix = this.activity.capsule;
        intent.putExtra("edate", obmeTix.edate.getTime());
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, intent);
        CreateCapsuleActivity createCapsuleActivity3 = this.activity;
        // With an interstitial loaded, the activity is not finished here; CreateCapsuleAdCallback
        // is attached before show so it is in place for the ad's events. Without an ad the
        // activity finishes at once.
        if (createCapsuleActivity3.interstitialAd != null) {
            InterstitialAd interstitialAd = createCapsuleActivity3.interstitialAd;
            interstitialAd.setFullScreenContentCallback(new CreateCapsuleAdCallback(createCapsuleActivity3));
            interstitialAd = createCapsuleActivity3.interstitialAd;
            interstitialAd.show(createCapsuleActivity3);
        } else {
            createCapsuleActivity3.finish();
        }
        return Unit.INSTANCE;
    }
}
