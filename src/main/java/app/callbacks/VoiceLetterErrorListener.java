/*
 * Failure handler for a voice letter operation that records a cleanup entry. It builds a
 * seven-field map with the type voiceletter, the couple id, the original message id, the removed
 * voice URL, the user id, a timestamp and an unchecked flag. The map is passed to the Firestore
 * instance under deletecontents. The activity's oMessage must be set before a failure arrives, or
 * the method throws without writing anything.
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

public final class VoiceLetterErrorListener implements OnFailureListener {

  /**
   * Supplies oMessage and removedVoiceUrl for the entry.
   */
  public final CreateLetterActivity activity;
  /**
   * Database handle provided by the caller.
   */
  public final FirebaseFirestore firestore;

  public VoiceLetterErrorListener(
      CreateLetterActivity createLetterActivity, FirebaseFirestore firebaseFirestore) {
    this.activity = createLetterActivity;
    this.firestore = firebaseFirestore;
  }

  @Override
  public final void onFailure(Exception exception) {
    CreateLetterActivity createLetterActivity = this.activity;
    FirebaseFirestore firebaseFirestore = this.firestore;
    Intrinsics.checkNotNullParameter(createLetterActivity, "this$0");
    Intrinsics.checkNotNullParameter(firebaseFirestore, "$db");
    Intrinsics.checkNotNullParameter(exception, "it");
    Pair[] pairArr =
        new Pair[7];
    pairArr[0] = new Pair("type", "voiceletter");

    final MainActivity.Companion companion = MainActivity.Companion;
    pairArr[1] = new Pair("coupleid", MainActivity.Companion.getCoupleId());
    Message message = createLetterActivity.oMessage;
    // A null oMessage means the late-init property was never set. The method then throws after the
    // first two entries are filled, and nothing is written.
    if (message != null) {
      pairArr[2] = new Pair("contentid", message.messageId);
      pairArr[3] = new Pair("url", createLetterActivity.removedVoiceUrl);
      pairArr[4] = new Pair("userid", MainActivity.Companion.getUserId());
      // A non-zero timeOffset, in milliseconds, shifts the device clock: an offset of 3000 stamps
      // a date three seconds ahead. Zero uses the plain current time.
      pairArr[5] =
          new Pair(
              "mdate",
              LuvdaHelpers.timeOffset != 0
                  ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
                  : new Date());
      // New entries start unchecked.
      pairArr[6] = new Pair("ischecked", Boolean.FALSE);
      HashMap hashMap = MapsKt.hashMapOf(pairArr);
      firebaseFirestore.a("deletecontents").q(hashMap);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("oMessage");
    throw null;
  }
}
