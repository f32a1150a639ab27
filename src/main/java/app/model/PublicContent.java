/*
 * Holds a content entry of id, title, numeric cardtype and two card strings, with value equality
 * and hash over all five fields.
 */
package app.model;

import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class PublicContent {
	public final String id;
	public final String title;
	public final long cardtype;
	public final String card1;
	public final String card2;

	/**
	 * cardtype comes last in the parameter list although it sits third among the fields, and none
	 * of the strings are null-checked.
	 */
	public PublicContent(String id, String title, String card1, String card2, long cardtype) {
		this.id = id;
		this.title = title;
		this.cardtype = cardtype;
		this.card1 = card1;
		this.card2 = card2;
	}

	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof PublicContent)) return false;
		PublicContent o = (PublicContent) other;
		if (!Intrinsics.areEqual(id, o.id)) return false;
		if (!Intrinsics.areEqual(title, o.title)) return false;
		if (cardtype != o.cardtype) return false;
		if (!Intrinsics.areEqual(card1, o.card1)) return false;
		if (!Intrinsics.areEqual(card2, o.card2)) return false;
		return true;
	}

	public final int hashCode() {
		// id and card2 are dereferenced directly, so a null in either makes hashCode throw.
		int result = id.hashCode() * 31;
		result = i_2.d(title, result, 31);
		result = i_2.c(cardtype, result, 31);
		result = i_2.d(card1, result, 31);
		return card2.hashCode() + result;
	}

	public final String toString() {
		return "PublicContent(id=" + id + ", title=" + title + ", cardtype=" + cardtype + ", card1=" + card1 + ", card2=" + card2 + ')';
	}
}
