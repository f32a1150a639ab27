/*
 * Holds one notice of title, content, image URL, link and date under an optional id, with value
 * equality and hash over all six fields.
 */
package app.model;

import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Notice {
	public String id;
	public String title;
	public String content;
	public String imageurl;
	public String linkstr;
	public Date mdate;

	/**
	 * Only id may be null; the other five arguments throw on null through checkNotNullParameter.
	 */
	public Notice(String id, String title, String content, String imageurl, String linkstr, Date mdate) {
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(imageurl, "imageurl");
		Intrinsics.checkNotNullParameter(linkstr, "linkstr");
		Intrinsics.checkNotNullParameter(mdate, "mdate");
		this.id = id;
		this.title = title;
		this.content = content;
		this.imageurl = imageurl;
		this.linkstr = linkstr;
		this.mdate = mdate;
	}

	/**
	 * Compares fields in constructor order; areEqual treats two nulls as equal, which can only
	 * arise for id.
	 */
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Notice)) return false;
		Notice o = (Notice) other;
		if (!Intrinsics.areEqual(id, o.id)) return false;
		if (!Intrinsics.areEqual(title, o.title)) return false;
		if (!Intrinsics.areEqual(content, o.content)) return false;
		if (!Intrinsics.areEqual(imageurl, o.imageurl)) return false;
		if (!Intrinsics.areEqual(linkstr, o.linkstr)) return false;
		if (!Intrinsics.areEqual(mdate, o.mdate)) return false;
		return true;
	}

	public final int hashCode() {
		// A null id hashes as 0, and mdate is added last without a multiply. Since every field is
		// public and mutable, reassigning one after the notice goes into a hash set or map changes
		// its hash.
		int result = (id == null ? 0 : id.hashCode()) * 31;
		result = i_2.d(title, result, 31);
		result = i_2.d(content, result, 31);
		result = i_2.d(imageurl, result, 31);
		result = i_2.d(linkstr, result, 31);
		return mdate.hashCode() + result;
	}

	public final String toString() {
		return "Notice(id=" + id + ", title=" + title + ", content=" + content + ", imageurl=" + imageurl + ", linkstr=" + linkstr + ", mdate=" + mdate + ')';
	}
}
