/*
 * Holds one history entry of id, content, mdate and muserid, with value equality over all four
 * fields; only id is final.
 */
package app.model;

import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class BucketHistory {
	public final String id;
	public String content;
	public Date mdate;
	public String muserid;

	/**
	 * The constructor stores its arguments without any null check.
	 */
	public BucketHistory(String id, String content, String muserid, Date mdate) {
		this.id = id;
		this.content = content;
		this.mdate = mdate;
		this.muserid = muserid;
	}

	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof BucketHistory)) return false;
		BucketHistory o = (BucketHistory) other;
		if (!Intrinsics.areEqual(id, o.id)) return false;
		if (!Intrinsics.areEqual(content, o.content)) return false;
		if (!Intrinsics.areEqual(mdate, o.mdate)) return false;
		if (!Intrinsics.areEqual(muserid, o.muserid)) return false;
		return true;
	}

	/**
	 * id, mdate and muserid are dereferenced directly, so hashCode throws NullPointerException if
	 * any of them is null.
	 */
	public final int hashCode() {
		int result = id.hashCode() * 31;
		result = i_2.d(content, result, 31);
		result = (mdate.hashCode() + result) * 31;
		return muserid.hashCode() + result;
	}

	public final String toString() {
		return "BucketHistory(id=" + id + ", content=" + content + ", mdate=" + mdate + ", muserid=" + muserid + ')';
	}
}
