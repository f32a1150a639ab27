/*
 * When invoked, this callback records a new diary entry built from the captured title, diary id,
 * time, date and content id, and ignores its argument. It sends a silent notice with localized
 * text and saves the entry to the owner's local database when one exists. It then puts a matching
 * Diary at the head of DiaryFragment.diaries and passes it to the owner's uploadImage together
 * with contentId.
 */
package app.diary;

import app.model.Alarm;
import app.model.Diary;
import app.model.DiaryDatabase;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.Arrays;
import java.util.Date;

public final class AlarmScheduleAction extends ig.i_2 implements hg.l_2 {
  public final DiaryFragment owner;
  public final String title;
  public final String diaryId;
  public final long time;
  public final Date date;
  public final String contentId;

  public AlarmScheduleAction(DiaryFragment diaryFragment0, String s, String s1, long v, Date date0, String s2) {
    super(1);
    this.owner = diaryFragment0;
    this.title = s;
    this.diaryId = s1;
    this.time = v;
    this.date = date0;
    this.contentId = s2;
  }

  @Override  // hg.l_2
  public final Object f(Object object0) {
    String s3;
    String s1 = this.title;
    String s2 = this.owner.G(R.string.alarm_1_content);
    Object[] arr_object = {s1};
    // The title is the only format argument, so if alarm_1_content holds one %s, the title fills
    // it.
    s3 = String.format(s2, Arrays.copyOf(arr_object, arr_object.length));

    String s6 = this.owner.G(R.string.settings_alarm1);
    Alarm.AlarmNotifier.sendSilentNotice(1L, this.diaryId, s6, s3);
    DiaryDatabase diaryDatabase0 = this.owner.diaryDb;
    // Without a database the local save is skipped, but the in-memory insert and the upload below
    // still run.
    if(diaryDatabase0 != null) {
      String s4 = this.diaryId;
      MainActivity.Companion mainActivity$Companion0 = MainActivity.Companion;
      String s5 = MainActivity.Companion.getUserId();
      diaryDatabase0.saveDiary(0L, this.time, 1L, s4, s1, "", "", "", s5, "", "", this.date, false);
    }

    Diary diary0 = new Diary(this.time, 0L, 1L, this.diaryId, MainActivity.Companion.getUserId(), s1, "", "", "", "", "", this.date, false);
    diary0.imagesLoaded = true;
    // Index 0 places the new entry before all existing ones in the shared static list.
    DiaryFragment.diaries.add(0, diary0);
    this.owner.uploadImage(diary0, this.contentId);
    return xf.e.a;
  }
}
