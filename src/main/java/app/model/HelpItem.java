/*
 * Holds one help entry, with its sequence number and a url, and gives value equality, hashing and
 * a readable string over its five fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class HelpItem {
   public String id;
   public long no;
   public String title;
   public String content;
   public String url;

   /**
    * The number comes last in the argument list even though it is the second field. None of the
    * arguments is null-checked.
    */
   public HelpItem(String id, String title, String content, String url, long no) {
      this.id = id;
      this.no = no;
      this.title = title;
      this.content = content;
      this.url = url;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof HelpItem)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.id, ((HelpItem)other).id)) {
         return false;
      }
      if(this.no != ((HelpItem)other).no) {
         return false;
      }
      if(!Intrinsics.areEqual(this.title, ((HelpItem)other).title)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.content, ((HelpItem)other).content)) {
         return false;
      }
      return Intrinsics.areEqual(this.url, ((HelpItem)other).url) ? true : false;
   }

   @Override
   public final int hashCode() {
      // id and url are dereferenced directly, so both must be non-null when hashing. id's hash
      // times 31 seeds the chain, no, title and content are folded in turn, and url's hash is
      // added last.
      return this.url.hashCode() + androidx.appcompat.widget.i_2.d(this.content, androidx.appcompat.widget.i_2.d(this.title, androidx.appcompat.widget.i_2.c(this.no, this.id.hashCode() * 0x1F, 0x1F), 0x1F), 0x1F);
   }

   @Override
   public final String toString() {
      // The text starts with "Help(" rather than the class name.
      StringBuilder sb = android.support.v4.media.a_2.g("Help(id=");
      sb.append(this.id);
      sb.append(", no=");
      sb.append(this.no);
      sb.append(", title=");
      sb.append(this.title);
      sb.append(", content=");
      sb.append(this.content);
      sb.append(", url=");
      sb.append(this.url);
      sb.append(')');
      return sb.toString();
   }
}
