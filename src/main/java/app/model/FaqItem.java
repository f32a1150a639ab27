/*
 * Holds one FAQ entry with its category and language code, plus a UI expanded flag. It gives value
 * equality, hashing and a readable string over all six fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class FaqItem {
   public String faqid;
   public String title;
   public String content;
   public String category;
   public String langcode;
   /**
    * This flag is mutable and is included in equals and hashCode. Toggling it therefore changes
    * the item's equality and hash, which matters while the item sits in a hash-based collection.
    */
   public boolean isExpand;

   /**
    * None of the arguments is null-checked, and isExpand always starts false.
    */
   public FaqItem(String faqid, String title, String content, String category, String langcode) {
      this.faqid = faqid;
      this.title = title;
      this.content = content;
      this.category = category;
      this.langcode = langcode;
      this.isExpand = false;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof FaqItem)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.faqid, ((FaqItem)other).faqid)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.title, ((FaqItem)other).title)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.content, ((FaqItem)other).content)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.category, ((FaqItem)other).category)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.langcode, ((FaqItem)other).langcode)) {
         return false;
      }
      return this.isExpand == ((FaqItem)other).isExpand;
   }

   @Override
   public final int hashCode() {
      // faqid is dereferenced directly, so it must be non-null or hashCode throws. Its hash times
      // 31 seeds the chain that the remaining four strings are folded into.
      int result = this.faqid.hashCode() * 0x1F;
      result = androidx.appcompat.widget.i_2.d(this.title, result, 0x1F);
      result = androidx.appcompat.widget.i_2.d(this.content, result, 0x1F);
      result = androidx.appcompat.widget.i_2.d(this.category, result, 0x1F);
      result = androidx.appcompat.widget.i_2.d(this.langcode, result, 0x1F);
      // The flag adds 1 when expanded and 0 otherwise, so an expanded and a collapsed copy of the
      // same entry hash exactly one apart.
      return (this.isExpand ? 1 : 0) + result;
   }

   @Override
   public final String toString() {
      // The text starts with "Faq(" rather than the class name.
      StringBuilder sb = android.support.v4.media.a_2.g("Faq(faqid=");
      sb.append(this.faqid);
      sb.append(", title=");
      sb.append(this.title);
      sb.append(", content=");
      sb.append(this.content);
      sb.append(", category=");
      sb.append(this.category);
      sb.append(", langcode=");
      sb.append(this.langcode);
      sb.append(", isExpand=");
      sb.append(this.isExpand);
      sb.append(')');
      return sb.toString();
   }
}
