/*
 * Time capsule record with a title, a content count, three dates and a list of CapsuleContent
 * entries. load refreshes the scalar fields from one Firestore document. The entries list is
 * filled separately, for example by EntryLoader, which clears and rebuilds it from a query.
 * Equality and hashing use id, title, contentcount and the three dates but not entries, so two
 * capsules with different loaded contents can still be equal. All fields are public and mutable,
 * so the hash changes after load.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;

public final class ObmeTix {
    public String id;
    public ArrayList<CapsuleContent> entries;
    public Date edate;
    /**
     * Copied from the document's "contentcount" by load. EntryLoader does not update it, so it can
     * differ from entries.size().
     */
    public long contentcount;
    public Date mdate;
    public Date sdate;
    public String title;

    /**
     * All three dates come from separate new Date() calls, so they are equal or a few milliseconds
     * apart, and the count starts at 0.
     */
    public ObmeTix(String id) {
        this(id, "", 0, new Date(), new Date(), new Date());
    }

    public ObmeTix(String id, String title, long contentcount, Date mdate, Date sdate, Date edate) {
        ig.h_2.e(id, "id");
        ig.h_2.e(title, "title");
        ig.h_2.e(mdate, "mdate");
        ig.h_2.e(sdate, "sdate");
        ig.h_2.e(edate, "edate");
        this.id = id;
        this.title = title;
        this.contentcount = contentcount;
        this.mdate = mdate;
        this.sdate = sdate;
        this.edate = edate;
        // entries always starts empty; nothing in this class adds to it.
        this.entries = new ArrayList<>();
    }

    /**
     * Reads the capsule document and overwrites title, count and the three dates in place. If the
     * check on id or on the couple id fails, no query runs and onComplete gets false at once.
     */
    public final void load(hg.l_2<? super Boolean, kotlin.Unit> onComplete) {
        if (!pg.h_2.X(this.id)) {
            MainActivity.Companion companion = MainActivity.Companion;
            if (!pg.h_2.X(MainActivity.Companion.getCoupleId())) {
                // The task is built from the "couples" and "obmetix" segments and this.id.
                w9.z task = a_2.h(FirebaseFirestore.b().a("couples"), "obmetix").r(this.id).e();
                hg.l_2<tc.g_2, kotlin.Unit> onLoaded = new hg.l_2<tc.g_2, kotlin.Unit>() {
                    @Override
                    public final kotlin.Unit f(tc.g_2 snapshot) {
                        tc.g_2 document = snapshot;
                        // When document.b() is false no field changes and the callback gets false;
                        // otherwise title, contentcount and all three dates are overwritten.
                        if (document.b()) {
                            ObmeTix obmeTix = ObmeTix.this;
                            String title = document.h("title");
                            if (title == null) {
                                title = "";
                            }
                            obmeTix.title = title;
                            ObmeTix obmeTix2 = ObmeTix.this;
                            Long count = document.g("contentcount");
                            // A missing count becomes 0.
                            obmeTix2.contentcount = count != null ? count.longValue() : 0;
                            // missing dates fall back to the current time shifted by the stored offset
                            ObmeTix obmeTix3 = ObmeTix.this;
                            Date mdate = document.e("mdate");
                            if (mdate == null) {
                                // With timeOffset -3000, a missing mdate becomes three seconds
                                // before now. sdate and edate below follow the same rule, so a
                                // document with none of the three dates gets three nearly
                                // identical timestamps.
                                if (LuvdaHelpers.timeOffset != 0) {
                                    mdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                                } else {
                                    mdate = new Date();
                                }
                            }
                            obmeTix3.getClass();
                            obmeTix3.mdate = mdate;
                            ObmeTix obmeTix4 = ObmeTix.this;
                            Date sdate = document.e("sdate");
                            if (sdate == null) {
                                if (LuvdaHelpers.timeOffset != 0) {
                                    sdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                                } else {
                                    sdate = new Date();
                                }
                            }
                            obmeTix4.getClass();
                            obmeTix4.sdate = sdate;
                            ObmeTix obmeTix5 = ObmeTix.this;
                            Date edate = document.e("edate");
                            if (edate == null) {
                                if (LuvdaHelpers.timeOffset != 0) {
                                    edate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                                } else {
                                    edate = new Date();
                                }
                            }
                            obmeTix5.getClass();
                            obmeTix5.edate = edate;
                            hg.l_2<? super Boolean, kotlin.Unit> callback = onComplete;
                            if (callback != null) {
                                callback.f(Boolean.TRUE);
                            }
                        } else {
                            hg.l_2<? super Boolean, kotlin.Unit> callback = onComplete;
                            if (callback != null) {
                                callback.f(Boolean.FALSE);
                            }
                        }
                        return xf.e.a;
                    }
                };
                // ResultForwarder wraps the success handler and CompletedFailureReporter wraps
                // onComplete, so the outcome reaches the caller only through onComplete.
                ResultForwarder resultForwarder = new ResultForwarder(onLoaded, 2);
                task.getClass();
                task.h(w9.k_2.a, resultForwarder);
                task.g(new CompletedFailureReporter(onComplete, 2));
                return;
            }
        }
        // This early path also checks for a null callback, so load may be called with null and
        // then simply does nothing when the guard fails.
        if (onComplete != null) {
            onComplete.f(Boolean.FALSE);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObmeTix)) {
            return false;
        }
        ObmeTix obmeTix = (ObmeTix) other;
        if (!ig.h_2.a(this.id, obmeTix.id) || !ig.h_2.a(this.title, obmeTix.title) || this.contentcount != obmeTix.contentcount || !ig.h_2.a(this.mdate, obmeTix.mdate) || !ig.h_2.a(this.sdate, obmeTix.sdate) || !ig.h_2.a(this.edate, obmeTix.edate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash folds id, title, contentcount, mdate, sdate and edate in the order equals compares
        // them. The three dates are dereferenced directly, so they must be non-null.
        return this.edate.hashCode() + ((this.sdate.hashCode() + ((this.mdate.hashCode() + i_2.c(this.contentcount, i_2.d(this.title, this.id.hashCode() * 31, 31), 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("ObmeTix(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", contentcount=");
        builder.append(this.contentcount);
        builder.append(", mdate=");
        builder.append(this.mdate);
        builder.append(", sdate=");
        builder.append(this.sdate);
        builder.append(", edate=");
        builder.append(this.edate);
        builder.append(')');
        return builder.toString();
    }
}
