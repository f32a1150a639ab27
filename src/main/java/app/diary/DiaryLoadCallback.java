package app.diary;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.DiaryDatabase;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Callback invoked when diary documents arrive from Firestore.
 * Saves each new document to the local DB, queues its id and image count,
 * and either continues paging or starts image downloading.
 */
public final class DiaryLoadCallback extends ig.i_2 implements hg.l_2 {

    public final Date date;
    public final DiaryFragment fragment;
    public final long queryTime;

    public DiaryLoadCallback(Date date, DiaryFragment fragment, long queryTime) {
        super(1);
        this.date = date;
        this.fragment = fragment;
        this.queryTime = queryTime;
    }

    /**
     * Saves each usable document. If any were saved or skipped, it requests the next page from the
     * last saved or skipped mdate plus 10 ms. A page that saves and skips nothing ends paging,
     * stores queryTime as DiaryDBDate and starts image downloads at index 0.
     */
    @Override
    public final Object f(Object obj) {
        tc.t_2 result = (tc.t_2) obj;
        int rCount = 0;
        boolean skipped = false;
        // Ends as the mdate of the last saved or skipped document in result order, or the request
        // date if none was saved or skipped.
        Date maxDate = date;

        for (tc.g_2 doc : (ArrayList<tc.g_2>) result.e()) {
            String diaId = doc.f();

            String strVal = doc.h("title");
            String title = strVal != null ? strVal : "";
            strVal = doc.h("content");
            String content = strVal != null ? strVal : "";
            strVal = doc.h("htmlcontent");
            String htmlContent = strVal != null ? strVal : "";
            strVal = doc.h("muserid");
            String userId = strVal != null ? strVal : "";

            Number num = doc.g("daytime");
            if (num == null) {
                num = 0L;
            }
            long daytime = num.longValue();

            Date mdate = doc.e("mdate");
            if (mdate == null) {
                // A document without mdate is saved with the current time.
                mdate = new Date();
            }

            strVal = doc.h("collectionid");
            String collectionId = strVal != null ? strVal : "";

            Boolean islinkVal = doc.d("islink");
            if (islinkVal == null) {
                islinkVal = false;
            }
            boolean islink = islinkVal;

            strVal = doc.h("sourceurl");
            String sourceUrl = strVal != null ? strVal : "";
            strVal = doc.h("voiceurl");
            String voiceUrl = strVal != null ? strVal : "";

            num = doc.g("voicetime");
            if (num == null) {
                num = 0L;
            }
            long voicetime = num.longValue();

            num = doc.g("imagecount");
            if (num == null) {
                num = 0L;
            }
            long imageCount = num.longValue();

            // Skip documents matching neither user id, and ids already excluded
            boolean isOurDiary = pg.h_2.a0(diaId, MainActivity.Companion.getUserId(), false);
            if (!isOurDiary) {
                String loverId = MainActivity.Companion.getLoverUserId();
                isOurDiary = pg.h_2.a0(diaId, loverId, false);
            }
            if (!isOurDiary) {
                skipped = true;
                maxDate = mdate;
                continue;
            }
            // Ids in excludedIds are skipped even when they belong to the couple.
            if (fragment.excludedIds.contains(diaId)) {
                skipped = true;
                maxDate = mdate;
                continue;
            }

            boolean saved = false;
            DiaryDatabase db = fragment.diaryDb;
            if (db != null) {
                saved = db.saveDiary(
                        voicetime, daytime, imageCount, diaId, title,
                        content, htmlContent, voiceUrl, userId,
                        collectionId, sourceUrl, mdate, islink);
            }

            // Only saved documents count and queue image work. If nothing saves or is skipped,
            // including when there is no database, paging stops.
            if (saved) {
                rCount++;
                maxDate = mdate;
                fragment.pendingImages.add(
                        new xf.b_2<>(diaId, Long.valueOf(imageCount)));
            }
        }

        String msgStr = android.support.v4.media.a_2.g("download alarm data: ")
                .append(date)
                .append(", rCount: ")
                .append(rCount)
                .toString();
        System.out.println((Object) msgStr);

        if (rCount > 0 || skipped) {
            // Example: a last saved or skipped mdate of 1000 ms requests the next page from 1010 ms, past
            // that document.
            Date nextDate = new Date(maxDate.getTime() + 10L);
            fragment.fetchDiaries(nextDate);
        } else {
            // DiaryDBDate is written only while fragment.A() is non-null. Image download starts
            // either way.
            Context ctx = fragment.A();
            if (ctx != null) {
                Context prefsContext = fragment.A();
                String prefKey = androidx.preference.e.a(prefsContext);
                SharedPreferences prefs = prefsContext.getSharedPreferences(prefKey, 0);
                prefs.edit().putLong("DiaryDBDate", queryTime).apply();
            }
            fragment.downloadImagesFrom(0);
        }

        return xf.e.a;
    }
}
