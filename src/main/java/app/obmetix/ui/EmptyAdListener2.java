/*
 * Passed to the capsule banner by ViewCapsuleAdsLoader; ad events, including the error handed to
 * c, are dropped.
 */
package app.obmetix.ui;

// Ad listener that ignores every event
public final class EmptyAdListener2 extends t7.c_2 {
   @Override
   public final void b() {
   }

   @Override
   public final void c(t7.j_2 error) {
   }

   @Override
   public final void e() {
   }

   @Override
   public final void f() {
   }

   @Override
   public final void s0() {
   }
}
