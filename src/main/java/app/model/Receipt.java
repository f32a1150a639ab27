/*
 * Holds a receipt of count, type, id, title, data and date, with value equality and hash over all
 * six final fields.
 */
package app.model;

import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Receipt {
	public final String id;
	public final long count;
	public final Date mdate;
	public final long type;
	public final String title;
	public final String data;

	/**
	 * The two longs come first, count then type, so swapping them still compiles. No argument is
	 * null-checked.
	 */
	public Receipt(long count, long type, String id, String title, String data, Date mdate) {
		this.id = id;
		this.count = count;
		this.mdate = mdate;
		this.type = type;
		this.title = title;
		this.data = data;
	}

	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Receipt)) return false;
		Receipt o = (Receipt) other;
		if (!Intrinsics.areEqual(id, o.id)) return false;
		if (count != o.count) return false;
		if (!Intrinsics.areEqual(mdate, o.mdate)) return false;
		if (type != o.type) return false;
		if (!Intrinsics.areEqual(title, o.title)) return false;
		if (!Intrinsics.areEqual(data, o.data)) return false;
		return true;
	}

	public final int hashCode() {
		// id, mdate and data are dereferenced directly, so hashCode throws if any of them is null.
		int result = id.hashCode() * 31;
		result = i_2.c(count, result, 31);
		result = (mdate.hashCode() + result) * 31;
		result = i_2.c(type, result, 31);
		result = i_2.d(title, result, 31);
		return data.hashCode() + result;
	}

	public final String toString() {
		return "Receipt(id=" + id + ", count=" + count + ", mdate=" + mdate + ", type=" + type + ", title=" + title + ", data=" + data + ')';
	}
}
