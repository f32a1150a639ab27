/*
 * Pairs a product id with a numeric type, and gives value equality, hashing and a string form over
 * both fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Product {
   public String id;
   public long type;

   public Product(String id, long type) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.type = type;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof Product)) {
         return false;
      }
      if(!Intrinsics.areEqual(this.id, ((Product)other).id)) {
         return false;
      }
      return this.type == ((Product)other).type ? true : false;
   }

   @Override
   public final int hashCode() {
      // For an id with hash 97 and type 2, this gives 2 + 97 * 31 = 3009.
      return Long.hashCode(this.type) + this.id.hashCode() * 0x1F;
   }

   @Override
   public final String toString() {
      // The string begins with "MyProduct(" rather than the class name.
      StringBuilder sb = android.support.v4.media.a_2.g("MyProduct(id=");
      sb.append(this.id);
      sb.append(", type=");
      sb.append(this.type);
      sb.append(')');
      return sb.toString();
   }
}
