/*
 * Failure handler for a voice letter operation that records a deletion entry. Its map holds the
 * type voiceletter, the couple id, the message id taken from the activity's oMessage, the removed
 * voice URL, the user id, a time-adjusted date and ischecked set to false. The map is passed to
 * the Firestore instance under deletecontents. If oMessage was never set, the method throws and
 * nothing is written.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.model.Message;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;

public final class VoiceLetterFailureListener2 implements OnFailureListener {

  /**
   * Source of oMessage and removedVoiceUrl for the entry.
   */
  public final CreateLetterActivity activity;
  public final FirebaseFirestore firestore;

  public VoiceLetterFailureListener2(
      CreateLetterActivity createLetterActivity, FirebaseFirestore firebaseFirestore) {
    this.activity = createLetterActivity;
    this.firestore = firebaseFirestore;
  }

  @Override
  public final void onFailure(Exception exception) {
    CreateLetterActivity activity = this.activity;
    FirebaseFirestore firestore = this.firestore;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(firestore, "$db");
    Intrinsics.checkNotNullParameter(exception, "it");
    Pair[] pairs =
        new Pair[7];
    pairs[0] = new Pair("type", "voiceletter");

    final MainActivity.Companion companion = MainActivity.Companion;
    pairs[1] = new Pair("coupleid", MainActivity.Companion.getCoupleId());
    // If oMessage is unset, the method fails like an uninitialized late-init property after pairs
    // 0 and 1 are filled.
    Message message = activity.oMessage;
    if (message != null) {
      pairs[2] = new Pair("contentid", message.messageId);
      pairs[3] = new Pair("url", activity.removedVoiceUrl);
      pairs[4] = new Pair("userid", MainActivity.Companion.getUserId());
      // The shared offset is in milliseconds and is added to the device clock. For example, -2000
      // dates the entry two seconds earlier, while 0 uses new Date() directly.
      Date date =
          LuvdaHelpers.timeOffset != 0
              ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
              : new Date();
      pairs[5] = new Pair("mdate", date);
      // The flag always starts false when the entry is written.
      pairs[6] = new Pair("ischecked", Boolean.FALSE);
      HashMap hashMap = MapsKt.hashMapOf(pairs);
      firestore.a("deletecontents").q(hashMap);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("oMessage");
    throw null;
  }
}
