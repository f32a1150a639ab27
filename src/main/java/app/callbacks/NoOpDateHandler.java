/*
 * Supplies one shared single-argument function that takes a Date, checks that it is not null and
 * returns Unit; DateSelectDialog uses INSTANCE as its default onDateSelected.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import java.util.Date;

public final class NoOpDateHandler extends Lambda<Unit> implements Function1<Date, Unit> {

   public static final NoOpDateHandler INSTANCE;

   public NoOpDateHandler() {
      super(1);
   }

   @Override
   public final Unit invoke(Date date) {
      // Passing a null date throws here instead of being ignored.
      Intrinsics.checkNotNullParameter(date, "<anonymous parameter 0>");
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new NoOpDateHandler();
   }
}
