/*
 * Holds a petition record made of id, author id, text, date, checked flag, reply and two image
 * lists, with value equality and hash over all eight fields.
 */
package app.model;

import androidx.appcompat.widget.i_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class Petition {
	public final String petitionid;
	public final String userid;
	public final String content;
	public final Date mdate;
	public final boolean ischecked;
	public final String reply;
	public final ArrayList<String> images;
	public final ArrayList<String> rimages;

	/**
	 * Only petitionid may be null. Both lists are stored as the references passed in, so a caller
	 * that later mutates them changes this object's equality and hash even though the fields are
	 * final.
	 */
	public Petition(String petitionid, String userid, String content, Date mdate, boolean ischecked, String reply, ArrayList<String> images, ArrayList<String> rimages) {
		Intrinsics.checkNotNullParameter(userid, "userid");
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(mdate, "mdate");
		Intrinsics.checkNotNullParameter(reply, "reply");
		Intrinsics.checkNotNullParameter(images, "images");
		Intrinsics.checkNotNullParameter(rimages, "rimages");
		this.petitionid = petitionid;
		this.userid = userid;
		this.content = content;
		this.mdate = mdate;
		this.ischecked = ischecked;
		this.reply = reply;
		this.images = images;
		this.rimages = rimages;
	}

	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Petition)) return false;
		Petition o = (Petition) other;
		if (!Intrinsics.areEqual(petitionid, o.petitionid)) return false;
		if (!Intrinsics.areEqual(userid, o.userid)) return false;
		if (!Intrinsics.areEqual(content, o.content)) return false;
		if (!Intrinsics.areEqual(mdate, o.mdate)) return false;
		// The flag compares by value. The lists use ArrayList equality element by element in
		// order, so ["a","b"] and ["b","a"] differ.
		if (ischecked != o.ischecked) return false;
		if (!Intrinsics.areEqual(reply, o.reply)) return false;
		if (!Intrinsics.areEqual(images, o.images)) return false;
		if (!Intrinsics.areEqual(rimages, o.rimages)) return false;
		return true;
	}

	public final int hashCode() {
		int result = (petitionid == null ? 0 : petitionid.hashCode()) * 31;
		result = i_2.d(userid, result, 31);
		result = i_2.d(content, result, 31);
		result = (mdate.hashCode() + result) * 31;
		// The flag adds 1 when true and 0 when false before the next multiply by 31.
		result = (result + (ischecked ? 1 : 0)) * 31;
		result = i_2.d(reply, result, 31);
		result = (images.hashCode() + result) * 31;
		return rimages.hashCode() + result;
	}

	public final String toString() {
		return "Petition(petitionid=" + petitionid + ", userid=" + userid + ", content=" + content + ", mdate=" + mdate + ", ischecked=" + ischecked + ", reply=" + reply + ", images=" + images + ", rimages=" + rimages + ')';
	}
}
