/*
 * Holds one memo: its type, title, body, date, owner id, background color and tag list. It gives
 * Kotlin-style null checks, a constructor that fills defaults from a bit mask, and value equality,
 * hashing and a readable string over all eight fields. Only id is final; every other field can be
 * reassigned after construction, and doing so changes equality and hash.
 */
package app.model;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Memo {
   /**
    * This is the only field allowed to be null, and it is final, so it cannot change after
    * construction.
    */
   public final String id;
   public long type;
   public String title;
   public String content;
   public Date mdate;
   public String muserid;
   public long backcolor;
   public List<String> tags;

   /**
    * title, content, mdate, muserid and tags must be non-null; id alone may be null.
    */
   public Memo(String id, long type, String title, String content, Date mdate, String muserid, long backcolor, List<String> tags) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      Intrinsics.checkNotNullParameter(mdate, "mdate");
      Intrinsics.checkNotNullParameter(muserid, "muserid");
      Intrinsics.checkNotNullParameter(tags, "tags");
      this.id = id;
      this.type = type;
      this.title = title;
      this.content = content;
      this.mdate = mdate;
      this.muserid = muserid;
      this.backcolor = backcolor;
      this.tags = tags;
   }

   // Default-argument constructor: every bit set in mask takes the default for that parameter.
   public Memo(String id, long type, String title, String content, Date mdate, String muserid, int mask) {
      // The defaults are type 1, an empty title and content, the current time, owner "ALL" and an
      // empty tag list. backcolor is always 0 here, and no mask bit affects id. For example, mask
      // 0x84 (bits 4 and 0x80) keeps the given type, content, date and owner, but sets title to ""
      // and tags to an empty list.
      this(id, ((mask & 2) == 0 ? type : 1L), ((mask & 4) == 0 ? title : ""), ((mask & 8) == 0 ? content : ""), ((mask & 16) == 0 ? mdate : new Date()), ((mask & 0x20) == 0 ? muserid : "ALL"), 0L, ((mask & 0x80) == 0 ? null : CollectionsKt.<String>emptyList()));
   }

   public final long getBackColor() {
      return this.backcolor;
   }

   public final String getContent() {
      return this.content;
   }

   public final String getId() {
      return this.id;
   }

   public final String getUserId() {
      return this.muserid;
   }

   /**
    * Returns the held list itself rather than a copy, so changes made through it show up in equals
    * and hashCode.
    */
   public final List<String> getTags() {
      return this.tags;
   }

   /**
    * Compares all eight fields in declaration order. mdate is compared through Date.equals, which
    * uses the millisecond value, so two memos with the same text but different instants are not
    * equal.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof Memo)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.id, ((Memo)other).id)) {
         return false;
      }
      if(this.type != ((Memo)other).type) {
         return false;
      }
      if(!Intrinsics.areEqual(this.title, ((Memo)other).title)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.content, ((Memo)other).content)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.mdate, ((Memo)other).mdate)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.muserid, ((Memo)other).muserid)) {
         return false;
      }
      if(this.backcolor != ((Memo)other).backcolor) {
         return false;
      }
      return Intrinsics.areEqual(this.tags, ((Memo)other).tags) ? true : false;
   }

   public final String getTitle() {
      return this.title;
   }

   public final long getType() {
      return this.type;
   }

   /**
    * Folds the fields in the same order as equals, passing 31 to each helper step, so memos that
    * are equal hash equally.
    */
   @Override
   public final int hashCode() {
      // Every reference field except id must be non-null here; a null id hashes as 0.
      return this.tags.hashCode() + androidx.appcompat.widget.i_2.c(this.backcolor, androidx.appcompat.widget.i_2.d(this.muserid, (this.mdate.hashCode() + androidx.appcompat.widget.i_2.d(this.content, androidx.appcompat.widget.i_2.d(this.title, androidx.appcompat.widget.i_2.c(this.type, (this.id == null ? 0 : this.id.hashCode()) * 0x1F, 0x1F), 0x1F), 0x1F)) * 0x1F, 0x1F), 0x1F);
   }

   @Override
   public final String toString() {
      // The text starts with "Memo(" and lists all eight fields.
      StringBuilder sb = android.support.v4.media.a_2.g("Memo(id=");
      sb.append(this.id);
      sb.append(", type=");
      sb.append(this.type);
      sb.append(", title=");
      sb.append(this.title);
      sb.append(", content=");
      sb.append(this.content);
      sb.append(", mdate=");
      sb.append(this.mdate);
      sb.append(", muserid=");
      sb.append(this.muserid);
      sb.append(", backcolor=");
      sb.append(this.backcolor);
      sb.append(", tags=");
      sb.append(this.tags);
      sb.append(')');
      return sb.toString();
   }
}
