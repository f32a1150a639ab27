/*
 * Handles one page of diary documents from CalendarFragment.fetchDiaries. Each document of the
 * user or partner is saved to the local database and queued for image sync. When anything was
 * saved or skipped, paging resumes after the last such mdate. Otherwise the fetch start time is
 * stored as DiaryDBDate and syncDiaryImages(0) begins the image pass.
 */
package calendar;

import android.content.Context;

import com.jallavo.android.luvda.main.MainActivity;

import app.model.DiaryDatabase;

import java.util.Date;
import java.util.List;

public final class DiarySyncCallback extends ig.i_2 implements hg.l_2 {
    public final Date date;
    public final CalendarFragment fragment;
    /**
     * Time taken in fetchDiaries before this page's query, stored as DiaryDBDate once paging ends.
     */
    public final long endTime;

    public DiarySyncCallback(final Date date, final CalendarFragment fragment, final long endTime) {
        super(1);
        this.date = date;
        this.fragment = fragment;
        this.endTime = endTime;
    }

    @Override
    public final Object f(Object o) {
        tc.t_2 snapshot = (tc.t_2) o;
        int count = 0;
        boolean skipped = false;
        // Missing fields fall back to empty strings, 0 or false.
        Date latest = date;
        for (tc.g_2 doc : (List<tc.g_2>) snapshot.e()) {
            String docId = doc.f();
            String titleVal = doc.h("title");
            String title;
            if (titleVal != null) {
                title = titleVal;
            } else {
                title = "";
            }
            String contentVal = doc.h("content");
            String content;
            if (contentVal != null) {
                content = contentVal;
            } else {
                content = "";
            }
            String htmlVal = doc.h("htmlcontent");
            String htmlContent;
            if (htmlVal != null) {
                htmlContent = htmlVal;
            } else {
                htmlContent = "";
            }
            String musVal = doc.h("muserid");
            String musUserid;
            if (musVal != null) {
                musUserid = musVal;
            } else {
                musUserid = "";
            }
            Number dayNum = doc.g("daytime");
            long daytime;
            if (dayNum != null) {
                daytime = dayNum.longValue();
            } else {
                daytime = 0L;
            }
            // A document without mdate gets the current time, which also becomes the resume point
            // if it is saved or skipped.
            Date mdate = doc.e("mdate");
            if (mdate == null) {
                mdate = new Date();
            }
            String colVal = doc.h("collectionid");
            String collectionid;
            if (colVal != null) {
                collectionid = colVal;
            } else {
                collectionid = "";
            }
            Boolean islinkVal = doc.d("islink");
            boolean isLinked;
            if (islinkVal != null) {
                isLinked = islinkVal;
            } else {
                isLinked = false;
            }
            String srcVal = doc.h("sourceurl");
            String srcUrl;
            if (srcVal != null) {
                srcUrl = srcVal;
            } else {
                srcUrl = "";
            }
            String vUrlVal = doc.h("voiceurl");
            String vUrl;
            if (vUrlVal != null) {
                vUrl = vUrlVal;
            } else {
                vUrl = "";
            }
            Number ntMsNum = doc.g("voicetime");
            long voiceMs;
            if (ntMsNum != null) {
                voiceMs = ntMsNum.longValue();
            } else {
                voiceMs = 0L;
            }
            Number imgNum = doc.g("imagecount");
            long imageCount;
            if (imgNum != null) {
                imageCount = imgNum.longValue();
            } else {
                imageCount = 0L;
            }
            boolean isOwnedBy = false;
            // Only diaries of the couple's two members are stored
            if (pg.h_2.a0(docId, MainActivity.Companion.getUserId(), false)
                    || pg.h_2.a0(docId, MainActivity.Companion.getLoverUserId(), false)) {
                // Excluded ids count as skipped: they are neither saved nor queued for images, yet
                // they move the resume point and keep paging going.
                if (fragment.excludedDiaryIds.contains(docId)) {
                    skipped = true;
                    latest = mdate;
                    continue;
                }
                DiaryDatabase dbHelper = fragment.dbHelper;
                if (dbHelper != null && dbHelper.saveDiary(voiceMs, daytime, imageCount, docId, title, content, htmlContent, vUrl, musUserid, collectionid, srcUrl, mdate, isLinked)) {
                    isOwnedBy = true;
                }
                if (isOwnedBy) {
                    count++;
                    // Only saved diaries are queued for syncDiaryImages, in page order.
                    fragment.diaryIdsWithImages.add(new xf.b_2<>(docId, Long.valueOf(imageCount)));
                    // Assumes the page is ordered by mdate, so this ends as the newest saved or skipped time.
                    latest = mdate;
                }
            } else {
                skipped = true;
                latest = mdate;
            }
        }
        // Paging continues while a page had any saved or skipped document; an empty page ends it.
        if (count > 0 || skipped) {
            // The next page starts 10 ms after the last saved or skipped mdate. For example, a last mdate of
            // t ms resumes at t + 10.
            fragment.fetchDiaries(new Date(latest.getTime() + 10L));
        } else {
            if (fragment.A() != null) {
                Context ctx = fragment.A();
                // DiaryDBDate is written only when A() returns a context. A page whose documents
                // all failed to save also ends paging here.
                ctx.getSharedPreferences(androidx.preference.e.a(ctx), 0).edit().putLong("DiaryDBDate", endTime).apply();
            }
            // Image sync starts from the first queued diary once paging is done.
            fragment.syncDiaryImages(0);
        }
        return xf.e.a;
    }
}
