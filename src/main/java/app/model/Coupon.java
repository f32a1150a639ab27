/*
 * Coupon record whose id is fixed while every other field can be overwritten in place by load.
 * load reads one Firestore document keyed by this id. It copies title, image, desc, expire,
 * muserid, mdate, isused and udate into the object, using empty strings, zero, false or an offset
 * current time for anything missing. The outcome reaches the caller only through the Boolean
 * callback, after the asynchronous task finishes. Equality and hashing cover all nine fields, so a
 * coupon's hash changes once load fills it.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

public final class Coupon {
    public final String id;
    public String title;
    public String image;
    public String desc;
    /**
     * Defaults to 0 both in the one-argument constructor and when load finds no "expire" value.
     */
    public long expire;
    public String muserid;
    public Date mdate;
    public boolean isused;
    public Date udate;

    /**
     * Both dates start as the plain current time, without the LuvdaHelpers.timeOffset that load
     * applies to its fallbacks.
     */
    public Coupon(String id) {
        this(id, "", "", "", 0, "", new Date(), false, new Date());
    }

    public Coupon(String id, String title, String image, String desc, long expire, String muserid, Date mdate, boolean isused, Date udate) {
        ig.h_2.e(id, "id");
        ig.h_2.e(title, "title");
        ig.h_2.e(image, "image");
        ig.h_2.e(desc, "desc");
        ig.h_2.e(muserid, "muserid");
        ig.h_2.e(mdate, "mdate");
        ig.h_2.e(udate, "udate");
        this.id = id;
        this.title = title;
        this.image = image;
        this.desc = desc;
        this.expire = expire;
        this.muserid = muserid;
        this.mdate = mdate;
        this.isused = isused;
        this.udate = udate;
    }

    /**
     * The read starts only when pg.h_2.X returns false for this.id and for
     * MainActivity.Companion.getCoupleId(). Otherwise onComplete gets false at once without a null
     * check, so callers must pass a non-null callback.
     */
    public final void load(hg.l_2<? super Boolean, kotlin.Unit> onComplete) {
        if (!pg.h_2.X(this.id)) {
            MainActivity.Companion companion = MainActivity.Companion;
            if (!pg.h_2.X(MainActivity.Companion.getCoupleId())) {
                // The task is built from the "couples" and "coupons" segments and this.id; the
                // document's fields are read only inside the success handler below.
                w9.z task = a_2.h(FirebaseFirestore.b().a("couples"), "coupons").r(this.id).e();
                hg.l_2<tc.g_2, kotlin.Unit> onLoaded = new hg.l_2<tc.g_2, kotlin.Unit>() {
                    @Override
                    public final kotlin.Unit f(tc.g_2 snapshot) {
                        tc.g_2 document = snapshot;
                        // When document.b() is false no field is touched and the callback gets
                        // false. When it is true every field is replaced, so no value from an
                        // earlier load survives.
                        if (document.b()) {
                            Coupon coupon = Coupon.this;
                            String title = document.h("title");
                            if (title == null) {
                                title = "";
                            }
                            coupon.getClass();
                            coupon.title = title;
                            Coupon coupon2 = Coupon.this;
                            String image = document.h("image");
                            if (image == null) {
                                image = "";
                            }
                            coupon2.getClass();
                            coupon2.image = image;
                            Coupon coupon3 = Coupon.this;
                            String desc = document.h("desc");
                            if (desc == null) {
                                desc = "";
                            }
                            coupon3.getClass();
                            coupon3.desc = desc;
                            Coupon coupon4 = Coupon.this;
                            Long expire = document.g("expire");
                            // A missing value becomes 0, so an expire of 0 cannot tell an unset
                            // value from a stored zero.
                            coupon4.expire = expire != null ? expire.longValue() : 0;
                            Coupon coupon5 = Coupon.this;
                            String userId = document.h("muserid");
                            if (userId == null) {
                                userId = "";
                            }
                            coupon5.getClass();
                            coupon5.muserid = userId;
                            // missing dates fall back to the current time shifted by the stored offset
                            Coupon coupon6 = Coupon.this;
                            Date mdate = document.e("mdate");
                            if (mdate == null) {
                                // With timeOffset 5000, a missing mdate becomes the current time
                                // plus five seconds. With 0, the plain current time is used, which
                                // is the same instant, so this branch only skips the addition.
                                if (LuvdaHelpers.timeOffset != 0) {
                                    mdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                                } else {
                                    mdate = new Date();
                                }
                            }
                            coupon6.getClass();
                            coupon6.mdate = mdate;
                            Coupon coupon7 = Coupon.this;
                            Boolean used = document.d("isused");
                            // A missing "isused" reads as not used.
                            coupon7.isused = used != null ? used.booleanValue() : false;
                            Coupon coupon8 = Coupon.this;
                            Date udate = document.e("udate");
                            if (udate == null) {
                                // udate uses the same fallback as mdate, so a coupon loaded
                                // without "udate" still gets a date close to the load time.
                                if (LuvdaHelpers.timeOffset != 0) {
                                    udate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                                } else {
                                    udate = new Date();
                                }
                            }
                            coupon8.getClass();
                            coupon8.udate = udate;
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
                // The success relay and the FailureDispatcher both wrap the same onComplete, so
                // each outcome path ends in that one callback.
                SuccessDispatcher resultRelay = new SuccessDispatcher(onLoaded, 1);
                task.getClass();
                task.h(w9.k_2.a, resultRelay);
                task.g(new FailureDispatcher(onComplete, 1));
                return;
            }
        }
        onComplete.f(Boolean.FALSE);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coupon)) {
            return false;
        }
        Coupon coupon = (Coupon) other;
        if (!ig.h_2.a(this.id, coupon.id) || !ig.h_2.a(this.title, coupon.title) || !ig.h_2.a(this.image, coupon.image) || !ig.h_2.a(this.desc, coupon.desc) || this.expire != coupon.expire || !ig.h_2.a(this.muserid, coupon.muserid) || !ig.h_2.a(this.mdate, coupon.mdate) || this.isused != coupon.isused || !ig.h_2.a(this.udate, coupon.udate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash folds id, title, image, desc, expire, muserid, mdate, isused (as 1 or 0) and udate,
        // in the order equals compares them. mdate and udate are dereferenced directly, so both
        // must be non-null.
        int hash = i_2.c(this.expire, i_2.d(this.desc, i_2.d(this.image, i_2.d(this.title, this.id.hashCode() * 31, 31), 31), 31), 31);
        int hashCode = (this.mdate.hashCode() + i_2.d(this.muserid, hash, 31)) * 31;
        boolean used = this.isused;
        if (used) {
            used = true;
        }
        return this.udate.hashCode() + ((hashCode + (used ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("Coupon(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", expire=");
        builder.append(this.expire);
        builder.append(", muserid=");
        builder.append(this.muserid);
        builder.append(", mdate=");
        builder.append(this.mdate);
        builder.append(", isused=");
        builder.append(this.isused);
        builder.append(", udate=");
        builder.append(this.udate);
        builder.append(')');
        return builder.toString();
    }
}
