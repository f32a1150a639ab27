/*
 * This listener handles completion of a task for one image attachment of the diary being written
 * in WriteDiaryActivity. When task0.s() is false, it writes a record to the "deletecontents"
 * collection describing the image: couple, diary id, url, user, time and an unchecked flag. In
 * both outcomes it then calls the image's document under couples and passes the result to
 * AttachmentDeleteListener with the attachment, activity, list position and Firestore instance.
 */
package app.diary;

import app.callback3.LuvdaHelpers;
import app.model.DiaryImage;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

public final class DiarySaveListener implements w9.d_2 {
  public final WriteDiaryActivity activity;
  public final DiaryImage attachment;
  public final int position;

  public DiarySaveListener(WriteDiaryActivity writeDiaryActivity0, DiaryImage diaryImage0, int v) {
    super();
    this.activity = writeDiaryActivity0;
    this.attachment = diaryImage0;
    this.position = v;
  }

  @Override  // w9.d_2
  public final void a(w9.i_2 task0) {
    // Forwards the finished task together with the activity, attachment and position captured at
    // construction.
    DiarySaveListener.handleComplete(this.activity, this.attachment, this.position, task0);
  }

  private static void handleComplete(WriteDiaryActivity writeDiaryActivity0, DiaryImage diaryImage0, int v, w9.i_2 task0) {
    FirebaseFirestore firebaseFirestore0 = FirebaseFirestore.b();
    if(!task0.s()) {
      xf.b_2[] arr_pair = new xf.b_2[7];
      arr_pair[0] = new xf.b_2<>("type", "diary");
      MainActivity.Companion mainActivity$Companion0 = MainActivity.Companion;
      arr_pair[1] = new xf.b_2<>("coupleid", MainActivity.Companion.getCoupleId());
      arr_pair[2] = new xf.b_2<>("contentid", writeDiaryActivity0.diaryId);
      arr_pair[3] = new xf.b_2<>("url", diaryImage0.url);
      arr_pair[4] = new xf.b_2<>("userid", MainActivity.Companion.getUserId());
      // The time is the device clock shifted by LuvdaHelpers.timeOffset. For example, an offset of
      // 5000 gives a moment five seconds ahead, and an offset of zero uses a plain new Date().
      arr_pair[5] = new xf.b_2<>("mdate", LuvdaHelpers.timeOffset == 0L ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset));
      arr_pair[6] = new xf.b_2<>("ischecked", Boolean.FALSE);
      // The seven key/value pairs are collected into a HashMap and handed to the deletecontents
      // collection.
      HashMap hashMap0 = yf.n_2.R(arr_pair);
      firebaseFirestore0.a("deletecontents").q(hashMap0);
    }

    // This runs on both outcomes. It reaches the document
    // couples/…/diaries/<diaryId>/images/<imageId>, and AttachmentDeleteListener receives the
    // result along with position v.
    tc.b_2 tc2 = firebaseFirestore0.a("couples");
    MainActivity.Companion mainActivity$Companion1 = MainActivity.Companion;
    android.support.v4.media.a_2.h(tc2, "diaries").r(writeDiaryActivity0.diaryId).c("images").r(diaryImage0.id).d()
        .d(new AttachmentDeleteListener(diaryImage0, writeDiaryActivity0, v, firebaseFirestore0));
  }
}
