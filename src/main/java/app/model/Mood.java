/*
 * Holds one mood entry: a url, a selection count and an owner id, with value equality, hashing and
 * a readable string over the four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Mood {
   public final String id;
   public final String url;
   /**
    * This is the only mutable field, so changing the count changes equals and hashCode.
    */
   public long selectcount;
   public final String muserid;

   /**
    * selectcount comes first in the arguments. url and muserid are null-checked but id is not,
    * even though hashCode dereferences it.
    */
   public Mood(long selectcount, String id, String url, String muserid) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(muserid, "muserid");
      this.id = id;
      this.url = url;
      this.selectcount = selectcount;
      this.muserid = muserid;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof Mood)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.id, ((Mood)other).id)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.url, ((Mood)other).url)) {
         return false;
      }
      if(this.selectcount != ((Mood)other).selectcount) {
         return false;
      }
      return Intrinsics.areEqual(this.muserid, ((Mood)other).muserid) ? true : false;
   }

   @Override
   public final int hashCode() {
      // Seeds the chain with id's hash times 31, folds in url and selectcount, then adds muserid's
      // hash.
      return this.muserid.hashCode() + androidx.appcompat.widget.i_2.c(this.selectcount, androidx.appcompat.widget.i_2.d(this.url, this.id.hashCode() * 0x1F, 0x1F), 0x1F);
   }

   @Override
   public final String toString() {
      StringBuilder sb = android.support.v4.media.a_2.g("Mood(id=");
      sb.append(this.id);
      sb.append(", url=");
      sb.append(this.url);
      sb.append(", selectcount=");
      sb.append(this.selectcount);
      sb.append(", muserid=");
      sb.append(this.muserid);
      sb.append(')');
      return sb.toString();
   }
}
