/*
 * Holds one content entry of a capsule (title, HTML body, author id, date, voice clip URL and
 * length, and an image list) and can refill itself from Firestore. fetchContent builds a chain
 * from the literals couples, obmetix and contents with the couple id, the given capsule id and
 * this object's id, then hands a FetchCallback to the resulting task. The callback overwrites
 * every field except id and passes TRUE or FALSE to the caller's callback. When an id fails the
 * up-front checks, the caller gets FALSE at once and no request is built.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import app.callback3.LuvdaHelpers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CapsuleContent {
    public final String id;
    public ArrayList<String> images;
    public String userId;
    public Date date;
    public String voiceUrl;
    public long voiceTime;
    public String title;
    public String htmlContent;

    /**
     * Defaults are empty strings, the current device time, a voice length of zero and a new empty
     * list, so every field starts non-null.
     */
    public CapsuleContent(String id) {
        this(id, "", "", "", new Date(), "", 0L, new ArrayList<String>());
    }

    /**
     * The images list is stored as given, not copied. fetchContent later clears and refills that
     * same list object, so any other holder of the reference sees the change.
     */
    public CapsuleContent(String id, String title, String htmlcontent, String muserid, Date mdate, String voiceurl, long voicetime, ArrayList<String> images) {
        this.id = id;
        this.title = title;
        this.htmlContent = htmlcontent;
        this.userId = muserid;
        this.date = mdate;
        this.voiceUrl = voiceurl;
        this.voiceTime = voicetime;
        this.images = images;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * completedFailureReporter may be null, and each call to it is guarded. It receives FALSE here
     * when pg.h_2.X returns true for capsuleId, for this.id or for the couple id.
     */
    public final void fetchContent(String capsuleId, final hg.l_2<? super Boolean, kotlin.Unit> completedFailureReporter) {
        if (!pg.h_2.X(capsuleId) && !pg.h_2.X(this.id)) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            if (!pg.h_2.X(MainActivity.Companion.getCoupleId())) {
                w9.z task = FirebaseFirestore.b().a("couples").r(MainActivity.Companion.getCoupleId()).c("obmetix").r(capsuleId).c("contents").r(this.id).e();
                // Copies the fetched document into this object and reports whether it existed
                final class FetchCallback extends ig.i_2 implements hg.l_2 {
                    FetchCallback() {
                        super(1);
                    }

                    @Override
                    public final Object f(Object obj) {
                        tc.g_2 data = (tc.g_2) obj;
                        if (data.b()) {
                            String title = data.h("title");
                            // Missing string fields become empty strings, so the text fields never
                            // hold null after a fetch.
                            CapsuleContent.this.title = title == null ? "" : title;
                            String htmlContent = data.h("htmlcontent");
                            CapsuleContent.this.htmlContent = htmlContent == null ? "" : htmlContent;
                            String userId = data.h("muserid");
                            CapsuleContent.this.userId = userId == null ? "" : userId;
                            Date mdate = data.e("mdate");
                            if (mdate == null) {
                                // With no stored date, the current time is used, shifted by
                                // LuvdaHelpers.timeOffset when that is non-zero; an offset of 5000
                                // ms at a clock reading of 1,000,000 ms gives Date(1,005,000).
                                if (LuvdaHelpers.timeOffset != 0L) {
                                    mdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                                } else {
                                    mdate = new Date();
                                }
                            }
                            CapsuleContent.this.date = mdate;
                            String voiceUrl = data.h("voiceurl");
                            CapsuleContent.this.voiceUrl = voiceUrl != null ? voiceUrl : "";
                            Long voiceTime = data.g("voicetime");
                            CapsuleContent.this.voiceTime = voiceTime != null ? voiceTime.longValue() : 0L;
                            Object rawImages = data.c("images");
                            // Only a List value is accepted for images; any other stored type is
                            // treated like a missing value and replaced by yf.j_2.r.
                            List list = rawImages instanceof List ? (List) rawImages : null;
                            List imageList = list == null ? yf.j_2.r : list;
                            CapsuleContent.this.images.clear();
                            CapsuleContent.this.images.addAll(imageList);
                            if (completedFailureReporter != null) {
                                completedFailureReporter.f(Boolean.TRUE);
                            }
                        } else {
                            if (completedFailureReporter != null) {
                                completedFailureReporter.f(Boolean.FALSE);
                            }
                        }
                        return xf.e.a;
                    }
                }
                FetchCallback fetchCallback = new FetchCallback();
                SuccessDispatcher successListener = new SuccessDispatcher(fetchCallback, 1);
                task.h(w9.k_2.a, successListener);
                task.g(new CompletedFailureReporter(completedFailureReporter, 1));
                return;
            }
        }
        if (completedFailureReporter != null) {
            completedFailureReporter.f(Boolean.FALSE);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CapsuleContent)) {
            return false;
        }
        CapsuleContent capsuleContent = (CapsuleContent) other;
        if (!ig.h_2.a(this.id, capsuleContent.id) || !ig.h_2.a(this.title, capsuleContent.title) || !ig.h_2.a(this.htmlContent, capsuleContent.htmlContent) || !ig.h_2.a(this.userId, capsuleContent.userId) || !ig.h_2.a(this.date, capsuleContent.date) || !ig.h_2.a(this.voiceUrl, capsuleContent.voiceUrl) || this.voiceTime != capsuleContent.voiceTime || !ig.h_2.a(this.images, capsuleContent.images)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Covers the same eight fields as equals. id, date and images are hashed by direct calls,
        // so each must be non-null.
        return this.images.hashCode() + i_2.c(this.voiceTime, i_2.d(this.voiceUrl, (this.date.hashCode() + i_2.d(this.userId, i_2.d(this.htmlContent, i_2.d(this.title, this.id.hashCode() * 31, 31), 31), 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("CapsuleContent(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", htmlcontent=");
        builder.append(this.htmlContent);
        builder.append(", muserid=");
        builder.append(this.userId);
        builder.append(", mdate=");
        builder.append(this.date);
        builder.append(", voiceurl=");
        builder.append(this.voiceUrl);
        builder.append(", voicetime=");
        builder.append(this.voiceTime);
        builder.append(", images=");
        builder.append(this.images);
        builder.append(')');
        return builder.toString();
    }
}
