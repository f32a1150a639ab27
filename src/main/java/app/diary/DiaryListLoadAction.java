/*
 * This callback receives a query result and rebuilds the owner's exclusion state from it before
 * reloading diaries for the captured date. Each document whose "type" equals "diary" has its
 * "contentid" removed from the local database and added to owner.excludedIds. After the loop,
 * pendingImages is cleared and fetchDiaries(date) runs.
 */
package app.diary;

import app.model.DiaryDatabase;

import java.util.ArrayList;
import java.util.Date;

public final class DiaryListLoadAction extends ig.i_2 implements hg.l_2 {
  public final DiaryFragment owner;
  public final Date date;

  public DiaryListLoadAction(DiaryFragment diaryFragment0, Date date0) {
    super(1);
    this.owner = diaryFragment0;
    this.date = date0;
  }

  @Override  // hg.l_2
  public final Object f(Object object0) {
    tc.t_2 querySnapshot0 = (tc.t_2)object0;
    // excludedIds is cleared first, so afterwards it holds only ids from this result.
    this.owner.excludedIds.clear();
    for(tc.g_2 documentSnapshot0: (ArrayList<tc.g_2>)querySnapshot0.e()) {
      String s = documentSnapshot0.h("type");
      if(s == null) {
        s = "";
      }

      String s1 = documentSnapshot0.h("contentid");
      // A missing field becomes an empty string, so such a document still reaches deleteDiary and
      // excludedIds with "".
      if(s1 == null) {
        s1 = "";
      }

      if(ig.h_2.a(s, "diary")) {
        DiaryDatabase diaryDatabase0 = this.owner.diaryDb;
        if(diaryDatabase0 != null) {
          diaryDatabase0.deleteDiary(s1);
        }

        this.owner.excludedIds.add(s1);
      }
    }

    this.owner.pendingImages.clear();
    this.owner.fetchDiaries(this.date);
    return xf.e.a;
  }
}
